// Stand-in for discreetapprate's AppRate: keeps the rate-reminder settings; show() prompts nothing (no store answers here).
package fr.nicolaspomepuy.discreetapprate;

import android.app.Activity;
import android.util.Log;

/**
 * {@link #with(Activity)} gives a new instance, which keeps the settings made on it.
 * {@link #show()} shows nothing.
 */
public class AppRate {

    private static final String TAG = "AppRate";

    private boolean showLaterButton = true;
    private AppRateTheme theme = AppRateTheme.DARK;
    private int messageResId;
    private int minLaunches;
    private RetryPolicy retryPolicy = RetryPolicy.EXPONENTIAL;
    private long initialDelayMillis;
    private long launchIntervalMillis;
    private int maxRetries;
    private long remindIntervalMillis;

    private AppRate() {
    }

    public static AppRate with(Activity activity) {
        return new AppRate();
    }

    public AppRate setShowLaterButton(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
        return this;
    }

    public AppRate setTheme(AppRateTheme theme) {
        this.theme = theme;
        return this;
    }

    /** The message, as a string resource id. */
    public AppRate setMessage(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public AppRate setMinLaunches(int minLaunches) {
        this.minLaunches = minLaunches;
        return this;
    }

    public AppRate setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Milliseconds after the first launch before the first reminder. */
    public AppRate setInitialDelay(long millis) {
        this.initialDelayMillis = millis;
        return this;
    }

    /** Milliseconds between launches that count. */
    public AppRate setLaunchInterval(long millis) {
        this.launchIntervalMillis = millis;
        return this;
    }

    public AppRate setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /** Milliseconds between reminders. */
    public AppRate setRemindInterval(long millis) {
        this.remindIntervalMillis = millis;
        return this;
    }

    /** Shows nothing: there is no store to rate in. */
    public void show() {
        Log.i(TAG, "show (no prompt)");
    }
}
