/*
 * The MailChimp API key and two list IDs, named EN and FR, held as plain string constants.
 */
package com.garlera.android.kartingtools.constants;

public class MailChimpConstants {

    public static final String API_KEY = "YOUR_MAILCHIMP_API_KEY";
    public static final String LIST_EN_ID = "YOUR_MAILCHIMP_LIST_EN_ID";
    public static final String LIST_FR_ID = "YOUR_MAILCHIMP_LIST_FR_ID";
}
