/*
 * Runs AlfanoImportActivity's menu actions only once the external-storage write permission is
 * held, asking for it first when missing. The WithCheck method runs the action directly or saves
 * it in a static pending field and issues the request. The activity forwards the answer to
 * onRequestPermissionsResult, which replays the saved action on grant, shows a denial or never-ask
 * message otherwise, and then clears the field.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AlfanoImportActivityPermissionsDispatcher {
  /**
   * Code 1 keeps this dispatcher's results apart from AdvancedStopwatchActivity's dispatcher,
   * which uses 0.
   */
  private static final int REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION = 1;

  private static final String[] PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION;

  private AlfanoImportActivityPermissionsDispatcher() {
  }

  static void onOptionsItemSelectedAskForPermissionWithCheck(AlfanoImportActivity target,
      MenuItem item) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
      target.onOptionsItemSelectedAskForPermission(item);
    } else {
      // A second menu tap before the answer replaces the earlier pending action, so only the
      // latest one is replayed.
      PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new OnOptionsItemSelectedAskForPermissionPermissionRequest(target, item);
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AlfanoImportActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION:
      // below API 23 the permission can only be checked, not requested at runtime
      if (target.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
          || PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
        // Every entry in grantResults must be granted; with one permission requested that is the
        // single write-storage result.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION != null) {
            PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
            target.showNeverAskPermission();
          } else {
            target.showDeniedPermission();
          }
        }
        // Cleared whether granted or denied so a stale action cannot be replayed by a later
        // result.
        PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = null;
      } else {
        target.showDeniedPermission();
      }
      break;
      
      default:
      break;
    }
  }

  private static final class OnOptionsItemSelectedAskForPermissionPermissionRequest implements GrantableRequest {
    /**
     * A weak reference because the request is held statically; grant, proceed and cancel each do
     * nothing once the activity has been collected.
     */
    private final WeakReference<AlfanoImportActivity> weakTarget;

    private final MenuItem item;

    private OnOptionsItemSelectedAskForPermissionPermissionRequest(AlfanoImportActivity target,
        MenuItem item) {
      this.weakTarget = new WeakReference<AlfanoImportActivity>(target);
      this.item = item;
    }

    /**
     * proceed reissues the same request with the same code, so its answer comes back through the
     * case above.
     */
    @Override
    public void proceed() {
      AlfanoImportActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }

    @Override
    public void grant() {
      AlfanoImportActivity target = weakTarget.get();
      if (target == null) return;
      target.onOptionsItemSelectedAskForPermission(item);
    }

    @Override
    public void cancel() {
      AlfanoImportActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedPermission();
    }
  }
}
