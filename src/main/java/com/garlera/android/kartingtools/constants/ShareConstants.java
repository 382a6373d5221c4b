/*
 * Text layout values for shared content: a newline separator and a pad size of 11.
 */
package com.garlera.android.kartingtools.constants;

public class ShareConstants {

    public static final String SHARE_NEW_LINE = "\n";
    public static final int SHARE_PAD_SIZE = 11;
}
