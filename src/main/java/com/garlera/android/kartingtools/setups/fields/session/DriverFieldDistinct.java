/*
 * Maps the setup's driver onto a suggestion text field, reading and writing the value directly on
 * the setup.
 */
package com.garlera.android.kartingtools.setups.fields.session;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class DriverFieldDistinct extends DistinctSuggestionField {

    public DriverFieldDistinct(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public String getColumnName() {
        // A fixed column name passed to the DistinctSuggestionField base, which decides how the
        // name is used.
        return "driver";
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldDriver;
    }

    @Override
    public String getValue() {
        return setup.getDriver();
    }

    @Override
    public void setValue(String value) {
        setup.setDriver(value);
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // The preference key for this field's hide setting. Renaming it cuts the field off from
        // any setting stored under the old key.
        return "hideSetupFieldDriver";
    }

    @Override
    public List<Validator<String>> getValidators() {
        // Returns a new empty list, so this field adds no validators and an empty driver is not
        // rejected here.
        return new ArrayList<>();
    }
}
