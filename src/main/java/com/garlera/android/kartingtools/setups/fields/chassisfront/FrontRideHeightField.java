/*
 * Maps the front ride height of a Setup onto the view with id setupFieldFrontRideHeight. It is
 * built on LinkedDoubleField rather than DoubleField, but like the other fields it reads and
 * writes the value directly on the Setup supplied at construction.
 */
package com.garlera.android.kartingtools.setups.fields.chassisfront;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.LinkedDoubleField;

import java.util.ArrayList;
import java.util.List;

public class FrontRideHeightField extends LinkedDoubleField {

    public FrontRideHeightField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // No validators are supplied; the list is newly created per call, so mutating it has no
        // lasting effect.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldFrontRideHeight;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldFrontRideHeight";
    }

    @Override
    public Double getValue() {
        return setup.getFrontRideHeight();
    }

    @Override
    public void setValue(Double value) {
        // Writes the given Double to the Setup as is; null is forwarded rather than replaced.
        setup.setFrontRideHeight(value);
    }
}
