/*
 * Reports setup loading, saving and suggestion loading failures the same way: a long toast with
 * the matching string resource, an error log through Timber, then finishing the activity so the
 * screen closes.
 */
package com.garlera.android.kartingtools.setups;

import android.app.Activity;
import android.widget.Toast;

import com.garlera.android.kartingtools.activity.R;

import timber.log.Timber;

public class SetupErrorManager {
    private static void onError(Activity activity, Throwable e, int messageId) {
        String message = activity.getString(messageId);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // The one-argument onLoadingError passes a null throwable, so only the message is logged;
        // otherwise the stack trace goes with it.
        if (e == null) {
            Timber.e(message);
        } else {
            Timber.e(e, message);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public static void onLoadingError(Activity activity) {
        onError(activity, null, R.string.setup_loading_error);
    }

    public static void onLoadingError(Activity activity, Throwable e) {
        onError(activity, e, R.string.setup_loading_error);
    }

    public static void onSavingError(Activity activity, Throwable e) {
        onError(activity, e, R.string.setup_saving_error);
    }

    public static void onSuggestionsLoadingError(Activity activity, Throwable e) {
        onError(activity, e, R.string.setup_suggestions_loading_error);
    }
}
