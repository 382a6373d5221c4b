/*
 * Rotax Max Mini Junior jetting screen built on JettingAbstractActivity: it supplies the shared
 * jetting_activity layout and the junior jetting fragment, and routes the location permission
 * through its dispatcher. getUserLocationWithCheck either reaches getUserLocation, which runs the
 * base location lookup, or asks for the permission, whose answer returns through
 * onRequestPermissionsResult.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.ui.JettingRotaxMaxJuniorFragment;

public class RotaxMaxJuniorJettingActivity extends JettingAbstractActivity {

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getMainLayoutResourceId() {
        return R.layout.jetting_activity;
    }

    @Override
    protected Class<? extends Fragment> getJettingFragmentClass() {
        return JettingRotaxMaxJuniorFragment.class;
    }

    // --------------------------------------------------
    // User Location
    // --------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getUserLocationWithCheck() {
        RotaxMaxJuniorJettingActivityPermissionsDispatcher.getUserLocationWithCheck(this);
    }

    /**
     * Reached only once the permission is held, from the dispatcher's check or its result
     * handling.
     */
    @Override
    protected void getUserLocation() {
        getUserLocationSub();
    }

    /**
     * Package-private so the dispatcher in the same package can call it; the base method toasts
     * and finishes the screen.
     */
    void showDeniedPermission() {
        showDeniedPermissionSub();
    }

    void showNeverAskPermission() {
        showNeverAskPermissionSub();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class gets the result first; the dispatcher then acts only on its own request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RotaxMaxJuniorJettingActivityPermissionsDispatcher.onRequestPermissionsResult(RotaxMaxJuniorJettingActivity.this, requestCode, grantResults);
    }
}
