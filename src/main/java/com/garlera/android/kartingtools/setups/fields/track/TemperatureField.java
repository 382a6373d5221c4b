/*
 * Binds the setup's temperature, a whole number, to an integer text field, passing the boxed
 * Integer straight between the field and the setup with no conversion.
 */
package com.garlera.android.kartingtools.setups.fields.track;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.IntField;

import java.util.ArrayList;
import java.util.List;

public class TemperatureField extends IntField {

    public TemperatureField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldTemperature;
    }

    @Override
    public Integer getValue() {
        return setup.getTemperature();
    }

    @Override
    public void setValue(Integer value) {
        setup.setTemperature(value);
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // The preference key for hiding this field. A new string no longer matches a setting saved
        // under the old one.
        return "hideSetupFieldTemperature";
    }

    @Override
    public List<Validator<Integer>> getValidators() {
        // Returns a new empty list, so this field adds no range or other check and stores whatever
        // integer the IntField base accepts.
        return new ArrayList<>();
    }

}
