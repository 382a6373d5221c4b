// Stand-in for discreetapprate's AppRate: accepts the rate-reminder settings; show() prompts nothing (no store answers here).
package fr.nicolaspomepuy.discreetapprate;

import android.app.Activity;
import android.util.Log;

/**
 * {@link #with(Activity)} gives a new instance, which accepts the settings made on it.
 * {@link #show()} shows nothing.
 */
public class AppRate {

    private static final String TAG = "AppRate";

    private AppRate() {
    }

    public static AppRate with(Activity activity) {
        return new AppRate();
    }

    public AppRate setShowLaterButton(boolean showLaterButton) {
        return this;
    }

    public AppRate setTheme(AppRateTheme theme) {
        return this;
    }

    /** The message, as a string resource id. */
    public AppRate setMessage(int messageResId) {
        return this;
    }

    public AppRate setMinLaunches(int minLaunches) {
        return this;
    }

    public AppRate setRetryPolicy(RetryPolicy retryPolicy) {
        return this;
    }

    /** Milliseconds after the first launch before the first reminder. */
    public AppRate setInitialDelay(long millis) {
        return this;
    }

    /** Milliseconds between launches that count. */
    public AppRate setLaunchInterval(long millis) {
        return this;
    }

    public AppRate setMaxRetries(int maxRetries) {
        return this;
    }

    /** Milliseconds between reminders. */
    public AppRate setRemindInterval(long millis) {
        return this;
    }

    /** Shows nothing: there is no store to rate in. */
    public void show() {
        Log.i(TAG, "show (no prompt)");
    }
}
