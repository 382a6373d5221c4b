/*
 * Application class that prepares multidex loading, plants a Timber logging tree at startup, and
 * lazily creates the one Google Analytics tracker that activities fetch through getGaTracker.
 */
package com.garlera.android.kartingtools;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.util.CrashlyticsTimberTree;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import timber.log.Timber;

/**
 * Application for KartingTools
 */
public class KTApplication extends MultiDexApplication {

    private Tracker gaTracker;

    /**
     * MultiDex.install runs here, before onCreate, so classes from secondary dex files can be
     * loaded from the start.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker; later calls return the
     * cached instance.
     */
    public synchronized Tracker getGaTracker() {
        if (gaTracker == null) {
            gaTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            // Dry run off means hits are really dispatched rather than only logged locally.
            GoogleAnalytics.getInstance(this).setDryRun(false);
        }
        return gaTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new CrashlyticsTimberTree());
    }
}
