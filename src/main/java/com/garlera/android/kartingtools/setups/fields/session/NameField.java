/*
 * Maps the setup's name to a plain string text field, passing values straight through the setup's
 * getter and setter.
 */
package com.garlera.android.kartingtools.setups.fields.session;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.StringField;

import java.util.ArrayList;
import java.util.List;

public class NameField extends StringField {

    public NameField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldName;
    }

    @Override
    public String getValue() {
        return setup.getName();
    }

    @Override
    public void setValue(String value) {
        setup.setName(value);
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // The key under which this field's hide setting is kept. Changing the string cuts the
        // field off from a setting saved under the old one.
        return "hideSetupFieldName";
    }

    @Override
    public List<Validator<String>> getValidators() {
        // Returns a new empty list, so this field contributes no validator.
        return new ArrayList<>();
    }
}
