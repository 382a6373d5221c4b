/*
 * Binds the camber value of a Setup, held as a Double, to the view with id setupFieldCamber. Reads
 * and writes go straight to the Setup given to the constructor, and a hide-preference key of its
 * own identifies the field.
 */
package com.garlera.android.kartingtools.setups.fields.chassisfront;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DoubleField;

import java.util.ArrayList;
import java.util.List;

public class CamberField extends DoubleField {

    public CamberField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // A new empty list is built on every call, so this field adds no validators and a caller
        // that changes the list affects no later call.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldCamber;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldCamber";
    }

    @Override
    public Double getValue() {
        return setup.getCamber();
    }

    @Override
    public void setValue(Double value) {
        // The value is handed to the Setup unchanged, null included, with no rounding or range
        // check here.
        setup.setCamber(value);
    }
}
