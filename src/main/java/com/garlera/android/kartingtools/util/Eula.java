package com.garlera.android.kartingtools.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.garlera.android.kartingtools.activity.R;

/**
 * End-user licence agreement shown by the home screen until the user accepts it.
 */
public class Eula {

    /**
     * Default-preferences key holding true once the licence has been accepted.
     */
    private static final String PREFERENCE_EULA_ACCEPTED = "eulaAccepted";

    /**
     * Shows the licence in a dialog that cannot be dismissed with Back or an outside tap, unless it
     * was already accepted. Accept stores the choice; refuse finishes the activity, so the dialog
     * comes back on the next onCreate.
     *
     * @param activity the activity showing the dialog, finished when the user refuses
     */
    public static void show(final Activity activity) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPreferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.eula_title)
                .setMessage(R.string.eula_text)
                .setCancelable(false)
                .setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPreferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).apply();
                    }
                })
                .setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
