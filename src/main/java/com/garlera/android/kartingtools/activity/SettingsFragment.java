/*
 * Builds a preference screen from the settings_fragment XML resource when it is created, for
 * SettingsActivity to host.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Bundle;

import com.github.machinarius.preferencefragment.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.settings_fragment);
    }

}
