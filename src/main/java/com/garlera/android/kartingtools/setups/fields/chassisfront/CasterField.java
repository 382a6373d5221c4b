/*
 * Connects a Setup's caster value, a Double, to the view with id setupFieldCaster through
 * DoubleField. Getters and setters simply delegate to the Setup passed to the constructor, and the
 * field is tagged with its own hide-preference key.
 */
package com.garlera.android.kartingtools.setups.fields.chassisfront;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DoubleField;

import java.util.ArrayList;
import java.util.List;

public class CasterField extends DoubleField {

    public CasterField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // Returns a fresh empty list each time: caster has no validators of its own.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldCaster;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // A literal key, distinct from the keys of the other fields shown, so hiding caster does
        // not hide any of them.
        return "hideSetupFieldCaster";
    }

    @Override
    public Double getValue() {
        return setup.getCaster();
    }

    @Override
    public void setValue(Double value) {
        setup.setCaster(value);
    }
}
