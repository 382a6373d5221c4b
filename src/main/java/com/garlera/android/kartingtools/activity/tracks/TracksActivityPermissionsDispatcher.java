/*
 * Gates opening the track map behind the write-external-storage permission. openMapWithCheck opens
 * the map at once when the permission is held, otherwise requests it with code 7; TracksActivity
 * forwards the result to onRequestPermissionsResult, which opens the map when granted or shows one
 * of the activity's two denial toasts.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TracksActivityPermissionsDispatcher {

    /**
     * Ties a permission result back to the map request; results carrying any other code fall to
     * the default branch and are ignored.
     */
    private static final int REQUEST_OPENMAP = 7;

    private static final String[] PERMISSION_OPENMAP = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TracksActivityPermissionsDispatcher() {
    }

    static void openMapWithCheck(TracksActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
            target.openMap();

        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENMAP, REQUEST_OPENMAP);
        }
    }

    static void onRequestPermissionsResult(TracksActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENMAP:
                if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENMAP)) {
                    target.showDeniedPermission();
                    break;
                }

                // When the results grant the permission the map opens now; otherwise the check
                // below picks between the denied and never-ask messages.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openMap();
                } else {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENMAP)) {
                        target.showDeniedPermission();
                    } else {
                        target.showNeverAskPermission();
                    }

                }
                break;
            default:
                break;
        }

    }
}
