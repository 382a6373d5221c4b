/*
 * Gates StopwatchActivity's menu handling on WRITE_EXTERNAL_STORAGE. If the permission is held,
 * the action runs immediately; otherwise a pending request is stored and the system is asked,
 * using request code 6. When onRequestPermissionsResult receives code 6, a grant replays the
 * stored menu item and a refusal shows one of two toasts. Except on the pre-M early return, the
 * pending request is then cleared. It lives in a single static field, so a new request overwrites
 * any earlier one still waiting.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class StopwatchActivityPermissionsDispatcher {
  private static final int REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION = 6;

  private static final String[] PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static so it survives between the permission request and its result; it reaches the activity
   * only through a weak reference.
   */
  private static GrantableRequest PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION;

  private StopwatchActivityPermissionsDispatcher() {
  }

  static void onOptionsItemSelectedAskForPermissionWithCheck(final StopwatchActivity target,
      final MenuItem item) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
      target.onOptionsItemSelectedAskForPermission(item);
    } else {
      PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = new OnOptionsItemSelectedAskForPermissionPermissionRequest(target, item);
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }
  }

  static void onRequestPermissionsResult(final StopwatchActivity target, final int requestCode,
      final int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION:
      // For apps targeting below API 23 (M), runtime grants do not apply, so the current
      // permission state decides and grantResults are not read.
      if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION)) {
        target.showDeniedPermission();
        return;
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
      PENDING_ONOPTIONSITEMSELECTEDASKFORPERMISSION = null;
      break;
      default:
      break;
    }
  }

  private static final class OnOptionsItemSelectedAskForPermissionPermissionRequest implements GrantableRequest {
    /**
     * The weak reference keeps the static pending request from holding a destroyed activity in
     * memory. Each method does nothing once the activity has been collected.
     */
    private final WeakReference<StopwatchActivity> weakTarget;

    private final MenuItem item;

    private OnOptionsItemSelectedAskForPermissionPermissionRequest(StopwatchActivity target,
        MenuItem item) {
      this.weakTarget = new WeakReference<>(target);
      this.item = item;
    }

    @Override
    public void grant() {
      StopwatchActivity target = weakTarget.get();
      if (target == null) return;
      target.onOptionsItemSelectedAskForPermission(item);
    }

    @Override
    public void cancel() {
      StopwatchActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedPermission();
    }

    @Override
    public void proceed() {
      StopwatchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONOPTIONSITEMSELECTEDASKFORPERMISSION, REQUEST_ONOPTIONSITEMSELECTEDASKFORPERMISSION);
    }
  }
}
