package com.garlera.android.kartingtools.activity;

import com.garlera.android.kartingtools.KTApplication;
import com.github.paolorotolo.appintro.AppIntro;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Counterpart of AbstractActivity for intro screens, sending a screen view on every resume.
 */
public abstract class AbstractAppIntroActivity extends AppIntro {
    /**
     * Get the name of the screen, used for analytics.
     *
     * @return the name of the screen
     */
    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();

        // [START screenview_track]
        // Get tracker.
        Tracker gaTracker = ((KTApplication) getApplication()).getGaTracker();

        // Set screen name.
        gaTracker.setScreenName(getScreenName());

        // Send a screen view.
        gaTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screenview_track]
    }
}
