/*
 * Shows the setup's low-speed mixture screw setting in a DistinctSuggestionField. It supplies the
 * parent with its view id, hide-preference key and column name, and moves values through
 * getLowSpeedMixtureScrew and setLowSpeedMixtureScrew.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class LowSpeedMixtureScrewFieldDistinct extends DistinctSuggestionField {
    public LowSpeedMixtureScrewFieldDistinct(Setup setup, Activity activity) {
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
     * Identical to the column LowSpeedMixtureScrewField reports, so changing one without the other
     * makes the two classes differ.
     */
    @Override
    public String getColumnName() {
        return "lowSpeedMixtureScrew";
    }

    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getLowSpeedMixtureScrew();
    }

    /**
     * Passes the value on as received, since the validator list is empty.
     */
    @Override
    public void setValue(String value) {
        setup.setLowSpeedMixtureScrew(value);
    }
}
