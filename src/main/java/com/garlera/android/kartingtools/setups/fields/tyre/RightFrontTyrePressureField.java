/*
 * Binds the setup's right front tyre pressure, a Double, to a LinkedDoubleField. Only the
 * property, the view id and the hide key set it apart from the other corner classes.
 */
package com.garlera.android.kartingtools.setups.fields.tyre;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.LinkedDoubleField;

import java.util.ArrayList;
import java.util.List;

public class RightFrontTyrePressureField extends LinkedDoubleField {

    public RightFrontTyrePressureField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRightFrontTyrePressure;
    }

    @Override
    public Double getValue() {
        // Returns the setup's boxed Double as it is, with no conversion applied here.
        return setup.getRightFrontTyrePressure();
    }

    @Override
    public void setValue(Double value) {
        setup.setRightFrontTyrePressure(value);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // Returns a new empty list, so this field adds no bound on the pressure.
        return new ArrayList<>();
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // The key for hiding this corner's field. Each tyre corner has its own key.
        return "hideSetupFieldRightFrontTyrePressure";
    }
}
