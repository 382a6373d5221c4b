/*
 * Connects a Setup's engine text to a suggestion field on screen: the parent
 * DistinctSuggestionField takes its view id, hide-preference key and column name from these
 * overrides, and reads and writes go straight to the setup.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class EngineField extends DistinctSuggestionField {
    public EngineField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldEngine;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldEngine";
    }

    @Override
    public String getColumnName() {
        return "engine";
    }

    /**
     * A new empty list on each call, so this field applies no validation rules.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getEngine();
    }

    /**
     * The value is handed to the setup as given, with no trimming or null check here.
     */
    @Override
    public void setValue(String value) {
        setup.setEngine(value);
    }
}
