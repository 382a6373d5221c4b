/*
 * Hosts the Rotax Max Senior jetting fragment in the shared jetting layout and routes the location
 * lookup through a runtime permission check. getUserLocationWithCheck hands off to the permissions
 * dispatcher. The dispatcher then calls back getUserLocation, showDeniedPermission or
 * showNeverAskPermission, and each of these forwards to the matching Sub method of
 * JettingAbstractActivity.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.ui.JettingRotaxMaxSeniorFragment;

public class RotaxMaxSeniorJettingActivity extends JettingAbstractActivity {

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
        // The base class receives the fragment as a class, not as an instance.
        return JettingRotaxMaxSeniorFragment.class;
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
        RotaxMaxSeniorJettingActivityPermissionsDispatcher.getUserLocationWithCheck(this);
    }

    @Override
    protected void getUserLocation() {
        getUserLocationSub();
    }

    /**
     * Package-private so the dispatcher, which lives in the same package, can call it.
     */
    void showDeniedPermission() {
        showDeniedPermissionSub();
    }

    void showNeverAskPermission() {
        showNeverAskPermissionSub();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its own request code and either run the
        // lookup or report the denial.
        RotaxMaxSeniorJettingActivityPermissionsDispatcher.onRequestPermissionsResult(RotaxMaxSeniorJettingActivity.this, requestCode, grantResults);
    }
}
