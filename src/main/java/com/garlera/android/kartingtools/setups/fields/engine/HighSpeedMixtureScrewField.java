/*
 * Maps the setup's high-speed mixture screw text onto a DistinctSuggestionField. The parent is
 * given the view id, the hide-preference key and the column name, while value reads and writes
 * pass through to the setup's matching getter and setter.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class HighSpeedMixtureScrewField extends DistinctSuggestionField {
    public HighSpeedMixtureScrewField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldHighSpeedMixtureScrew;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldHighSpeedMixtureScrew";
    }

    /**
     * Same column string as HighSpeedMixtureScrewFieldDistinct, which returns identical values
     * from each override.
     */
    @Override
    public String getColumnName() {
        return "highSpeedMixtureScrew";
    }

    /**
     * A fresh empty list per call, so no rule limits the value.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getHighSpeedMixtureScrew();
    }

    @Override
    public void setValue(String value) {
        setup.setHighSpeedMixtureScrew(value);
    }
}
