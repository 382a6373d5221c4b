// Stand-in for rampo's UpdateChecker: keeps the activity and notice style; check() finds no update (no store answers here).
package com.rampo.updatechecker;

import android.app.Activity;
import android.util.Log;

import com.rampo.updatechecker.notice.Notice;

import java.lang.ref.WeakReference;

/**
 * The constructor registers the activity; the static setters and {@link #check()} act on the
 * last one registered. No store is asked, so no update is ever found and nothing is shown.
 */
public class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    private static WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    private static Notice notice = Notice.DIALOG;

    public UpdateChecker(Activity activity) {
        synchronized (UpdateChecker.class) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    public static synchronized void setNotice(Notice newNotice) {
        notice = newNotice;
    }

    /** Finds no update: nothing is shown. */
    public static synchronized void check() {
        Activity activity = activityRef.get();
        Log.i(TAG, "check for " + (activity == null ? "no activity" : activity.getPackageName())
                + " (notice " + notice + "): no update");
    }
}
