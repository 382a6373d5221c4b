/*
 * Shows the setup's high-speed mixture screw setting in a DistinctSuggestionField and hands the
 * parent its view id, hide-preference key and column name. Values move between the field and the
 * setup through getHighSpeedMixtureScrew and setHighSpeedMixtureScrew.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class HighSpeedMixtureScrewFieldDistinct extends DistinctSuggestionField {
    public HighSpeedMixtureScrewFieldDistinct(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldHighSpeedMixtureScrew;
    }

    /**
     * HighSpeedMixtureScrewField returns this same key, view id and column name.
     */
    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldHighSpeedMixtureScrew";
    }

    @Override
    public String getColumnName() {
        return "highSpeedMixtureScrew";
    }

    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getHighSpeedMixtureScrew();
    }

    /**
     * The setter receives the value unchanged, since no validators exist to filter it first.
     */
    @Override
    public void setValue(String value) {
        setup.setHighSpeedMixtureScrew(value);
    }
}
