/*
 * Key strings for Android Bundle entries: setup, track, location, drivers' laps, ratio and email.
 * Each of the six values is different.
 */
package com.garlera.android.kartingtools.constants;

public class BundleKeysConstants {

    public static final String SETUP = "setup";
    public static final String TRACK = "track";
    public static final String LOCATION = "location";
    public static final String DRIVERS_LAPS = "drivers_laps";
    public static final String RATIO = "ratio";
    public static final String EMAIL = "email";
}
