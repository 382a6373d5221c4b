/*
 * Binds the setup's minimum RPM to an IntField: the parent gets the view id and hide key, and
 * values pass through getMinRPM and setMinRPM unchanged.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.IntField;

import java.util.ArrayList;
import java.util.List;

public class MinRPMField extends IntField {
    public MinRPMField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldMinRPM;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldMinRpm";
    }

    /**
     * An empty list on each call, so nothing here compares the value with the maximum RPM or
     * limits its range.
     */
    @Override
    public List<Validator<Integer>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public Integer getValue() {
        return setup.getMinRPM();
    }

    @Override
    public void setValue(Integer value) {
        setup.setMinRPM(value);
    }
}
