package com.garlera.android.kartingtools.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garlera.android.kartingtools.KTApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Base activity that reports one screen view to analytics each time the activity resumes.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * Handle to the tracker object used throughout the app
     */
    protected Tracker gaTracker;

    /**
     * Get the name of the screen, used for analytics.
     * @return the name of the screen
     */
    protected abstract String getScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared application tracker; it is non-null from here on, and onResume relies on
        // that.
        gaTracker = ((KTApplication) getApplication()).getGaTracker();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // [START screenview_track]
        // Set screen name.
        gaTracker.setScreenName(getScreenName());

        // Send a screen view.
        gaTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screenview_track]
    }
}
