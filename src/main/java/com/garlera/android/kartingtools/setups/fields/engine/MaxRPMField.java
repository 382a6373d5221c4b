/*
 * Binds the setup's maximum RPM to an IntField: the parent receives the view id and hide key, and
 * values pass through getMaxRPM and setMaxRPM untouched.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.IntField;

import java.util.ArrayList;
import java.util.List;

public class MaxRPMField extends IntField {
    public MaxRPMField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldMaxRPM;
    }

    /**
     * The key string spells Rpm in mixed case, unlike the RPM in the view id name.
     */
    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldMaxRpm";
    }

    /**
     * No validators, so the number has no limit here.
     */
    @Override
    public List<Validator<Integer>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public Integer getValue() {
        return setup.getMaxRPM();
    }

    @Override
    public void setValue(Integer value) {
        setup.setMaxRPM(value);
    }
}
