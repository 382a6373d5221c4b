/*
 * Shows the settings screen by inflating a layout with a toolbar and placing a SettingsFragment in
 * preferenceScreenPlaceholder. Using replace() rather than add() keeps a single fragment there
 * when onCreate runs again after the activity is recreated.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Bundle;

import butterknife.ButterKnife;


public class SettingsActivity extends AbstractSubActivity {

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        initToolbar();
        ButterKnife.bind(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.preferenceScreenPlaceholder, new SettingsFragment()).commit();
    }

}
