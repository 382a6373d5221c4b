package com.garlera.android.kartingtools;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/**
 * The manifest makes PreferencesBackupHelper the app's backup agent. (Robolectric does not run
 * the platform's file backup, so the helper's file, packageName + "_preferences", the default
 * preferences' name, is not exercised here.)
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesBackupHelperTest {

    @Test
    public void manifestNamesTheBackupAgent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
        assertEquals(PreferencesBackupHelper.class.getName(), info.backupAgentName);
        assertTrue((info.flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0);
    }
}
