/*
 * Gates the import activity's menu action behind the external-storage write permission. The check
 * method either runs the action at once or stores a pending request in a static field and asks the
 * system. The activity must pass the permission result to onRequestPermissionsResult, which runs
 * the stored action, or reports a denial or a "never ask again" choice. The pending request holds
 * the activity only weakly, so its callbacks do nothing once the activity has been collected.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class KTImportActivityPermissionsDispatcher {
  /**
   * Ties the system's result back to this request; results with any other code fall to the default
   * branch and are ignored.
   */
  private static final int REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION = 5;

  private static final String[] PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * A single static slot, so only one request waits at a time; asking again before the result
   * arrives replaces the earlier request.
   */
  private static GrantableRequest PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION;

  private KTImportActivityPermissionsDispatcher() {
  }

  static void onOptionsItemSelectedAskForPermissionWithCheck(KTImportActivity target,
      MenuItem item) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
      target.onOptionsItemSelectedAskForPermission(item);
    } else {
      PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new OnOptionsItemSelectedAskForPermissionPermissionRequest(target, item);
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }
  }

  static void onRequestPermissionsResult(KTImportActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION:
      // For apps targeting below API level 23 the grant results are not used; the actual
      // permission state is checked, and a missing permission counts as denied.
      if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
        target.showDeniedPermission();
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION != null) {
          PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION.grant();
        }
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
        target.showNeverAskPermission();
      } else {
        target.showDeniedPermission();
      }
      // Cleared after the granted or denied outcomes above, so a later result cannot rerun an old
      // action.
      PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = null;
        break;
      default:
        break;
    }
  }

  private static final class OnOptionsItemSelectedAskForPermissionPermissionRequest implements GrantableRequest {
    /**
     * Weak so a waiting request does not keep the activity alive.
     */
    private final WeakReference<KTImportActivity> weakTarget;

    private final MenuItem item;

    private OnOptionsItemSelectedAskForPermissionPermissionRequest(KTImportActivity target, MenuItem item) {
      this.weakTarget = new WeakReference<KTImportActivity>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      KTImportActivity target = weakTarget.get();
      if (target == null)  {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }

    @Override
    public void grant() {
      KTImportActivity target = weakTarget.get();
      if (target == null)  {
        return;
      }
      target.onOptionsItemSelectedAskForPermission(item);
    }

    @Override
    public void cancel() {
      KTImportActivity target = weakTarget.get();
      if (target == null)  {
        return;
      }
      target.showDeniedPermission();
    }
  }
}
