/*
 * Checks for ACCESS_FINE_LOCATION and requests it for the Senior jetting activity, then calls back
 * into the activity with the outcome. getUserLocationWithCheck either runs the lookup at once or
 * asks the system. onRequestPermissionsResult then reads the answer for request code 4 only.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RotaxMaxSeniorJettingActivityPermissionsDispatcher {
  /**
   * Must match the code checked in onRequestPermissionsResult; results with any other code fall
   * through to default and are ignored.
   */
  private static final int REQUEST_GETUSERLOCATION = 4;

  private static final String[] PERMISSION_GETUSERLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Holds only static helpers and cannot be instantiated.
   */
  private RotaxMaxSeniorJettingActivityPermissionsDispatcher() {
  }

  static void getUserLocationWithCheck(RotaxMaxSeniorJettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETUSERLOCATION)) {
      target.getUserLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETUSERLOCATION, REQUEST_GETUSERLOCATION);
    }
  }

  static void onRequestPermissionsResult(RotaxMaxSeniorJettingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETUSERLOCATION:
        // When the app targets below Android 6.0, grantResults is not relied on; the actual
        // permission state is checked, and a missing permission is reported as denied.
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETUSERLOCATION)) {
          target.showDeniedPermission();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getUserLocation();
        } else {
          // After a denial, no rationale means the user chose not to be asked again, so the
          // never-ask callback is used instead of the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETUSERLOCATION)) {
            target.showNeverAskPermission();
          } else {
            target.showDeniedPermission();
          }
        }
        break;
      default:
        break;
    }
  }
}
