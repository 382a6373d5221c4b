/*
 * Exposes the Setup's front torsion bar flag as a Boolean through CheckBoxField, tied to the view
 * with id setupFieldFrontTorsionBar.
 */
package com.garlera.android.kartingtools.setups.fields.chassisfront;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.CheckBoxField;

public class FrontTorsionBarField extends CheckBoxField {

    public FrontTorsionBarField(Setup setup, Activity activity) {
        // The Setup is handed to CheckBoxField, whose setup field the getter and setter below use.
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldFrontTorsionBar;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // A literal key, separate from the rear torsion bar key, so each bar can be hidden on its
        // own.
        return "hideSetupFieldFrontTorsionBar";
    }

    @Override
    public Boolean getValue() {
        return setup.getFrontTorsionBar();
    }

    @Override
    public void setValue(Boolean value) {
        setup.setFrontTorsionBar(value);
    }
}
