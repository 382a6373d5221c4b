/*
 * Binds the setup's gear ratio, kept as text, to a plain StringField. Unlike the suggestion fields
 * here, it gives no column name: it supplies only a view id, a hide-preference key and the setup
 * getter and setter.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.StringField;

import java.util.ArrayList;
import java.util.List;

public class GearRatioField extends StringField {
    public GearRatioField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldGearRatio;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldGearRatio";
    }

    /**
     * Returns no validators, so this class puts no limit on the text.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getGearRatio();
    }

    @Override
    public void setValue(String value) {
        setup.setGearRatio(value);
    }
}
