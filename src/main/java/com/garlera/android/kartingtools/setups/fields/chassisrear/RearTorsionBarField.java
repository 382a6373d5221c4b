/*
 * Exposes the Setup's rear torsion bar flag as a Boolean through CheckBoxField, tied to the view
 * with id setupFieldRearTorsionBar.
 */
package com.garlera.android.kartingtools.setups.fields.chassisrear;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.CheckBoxField;

public class RearTorsionBarField extends CheckBoxField {

    public RearTorsionBarField(Setup setup, Activity activity) {
        // The Setup is passed to CheckBoxField, which holds the setup field used by the getter and
        // setter.
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRearTorsionBar;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // A literal key separate from the front torsion bar key, so each bar can be hidden
        // independently.
        return "hideSetupFieldRearTorsionBar";
    }

    @Override
    public Boolean getValue() {
        return setup.getRearTorsionBar();
    }

    @Override
    public void setValue(Boolean value) {
        setup.setRearTorsionBar(value);
    }
}
