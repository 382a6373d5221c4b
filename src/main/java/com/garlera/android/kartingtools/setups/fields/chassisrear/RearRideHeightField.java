/*
 * Maps the rear ride height of a Setup onto the view with id setupFieldRearRideHeight. Like the
 * front ride height it extends LinkedDoubleField, and its getter and setter delegate directly to
 * the Setup given at construction.
 */
package com.garlera.android.kartingtools.setups.fields.chassisrear;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.LinkedDoubleField;

import java.util.ArrayList;
import java.util.List;

public class RearRideHeightField extends LinkedDoubleField {

    public RearRideHeightField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // No validators are declared; a new list per call means a caller's changes are not kept.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRearRideHeight;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldRearRideHeight";
    }

    @Override
    public Double getValue() {
        return setup.getRearRideHeight();
    }

    @Override
    public void setValue(Double value) {
        // The value goes to the Setup as received, null forwarded rather than defaulted.
        setup.setRearRideHeight(value);
    }
}
