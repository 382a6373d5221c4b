/*
 * Maps the setup's low-speed mixture screw text onto a DistinctSuggestionField. The parent
 * receives the view id, the hide-preference key and the column name, and value reads and writes go
 * straight to the setup's getter and setter.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class LowSpeedMixtureScrewField extends DistinctSuggestionField {
    public LowSpeedMixtureScrewField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldLowSpeedMixtureScrew;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldLowSpeedMixtureScrew";
    }

    /**
     * LowSpeedMixtureScrewFieldDistinct returns this same column, view id and key.
     */
    @Override
    public String getColumnName() {
        return "lowSpeedMixtureScrew";
    }

    /**
     * A new empty list on each call, so the value is never checked here.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getLowSpeedMixtureScrew();
    }

    @Override
    public void setValue(String value) {
        setup.setLowSpeedMixtureScrew(value);
    }
}
