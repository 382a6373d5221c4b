// Stand-in for Google Analytics (Play services): hands out trackers whose hits are written to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * One instance per process. Trackers write the hits they are given to the log (tag
 * "GoogleAnalytics"); nothing is sent anywhere.
 */
public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    private boolean dryRun;

    private GoogleAnalytics() {
    }

    /** The process's instance; the context is not kept. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker for the configuration resource {@code configResId} (logged, not read). */
    public Tracker newTracker(int configResId) {
        Log.i(TAG, "newTracker(0x" + Integer.toHexString(configResId) + ")");
        return new Tracker(this);
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
        Log.i(TAG, "setDryRun(" + dryRun + ")");
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }
}
