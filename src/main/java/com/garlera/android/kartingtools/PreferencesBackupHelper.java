/*
 * Backup agent that registers one shared-preferences helper for the app's default preferences file
 * under a single key. The actual backup and restore work is left to the BackupAgentHelper base
 * class.
 */
package com.garlera.android.kartingtools;

import android.annotation.TargetApi;
import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Backup agent that saves and restores the default shared preferences file.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class PreferencesBackupHelper extends BackupAgentHelper {
    /**
     * Key for preferences.
     */
    static final String PREFS_BACKUP_KEY = "preferences";

    /**
     * Only delegates; the base class runs each registered helper.
     */
    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
        super.onBackup(oldState, data, newState);
    }

    @Override
    public void onCreate() {
        // The name packageName_preferences is the file
        // PreferenceManager.getDefaultSharedPreferences uses, so the saved driver names are
        // included.
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, getPackageName() + "_preferences");

        // The key tags this helper's data in the backup set, and restore routes data back to the
        // helper with the same key.
        addHelper(PREFS_BACKUP_KEY, helper);
    }

    /**
     * appVersionCode is passed through unchanged, with no version handling here.
     */
    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        super.onRestore(data, appVersionCode, newState);
    }
}
