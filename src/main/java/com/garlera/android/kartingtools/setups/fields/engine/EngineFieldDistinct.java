/*
 * Shows the setup's engine text in a DistinctSuggestionField and writes edits back through
 * setEngine, with the same view id, hide-preference key and column name as EngineField.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class EngineFieldDistinct extends DistinctSuggestionField {
    public EngineFieldDistinct(Setup setup, Activity activity) {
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

    /**
     * Column name passed to the parent; EngineField returns the same string, so both classes
     * report one column.
     */
    @Override
    public String getColumnName() {
        return "engine";
    }

    /**
     * Empty and newly built on each call, so nothing is rejected on input.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getEngine();
    }

    @Override
    public void setValue(String value) {
        setup.setEngine(value);
    }
}
