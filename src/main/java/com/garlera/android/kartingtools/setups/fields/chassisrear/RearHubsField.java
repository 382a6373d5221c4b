/*
 * Links the rear hubs entry of a Setup, a String, to the view with id setupFieldRearHubs through
 * DistinctSuggestionField. Reads and writes go straight to the Setup, and the field also reports a
 * column name to its base class.
 */
package com.garlera.android.kartingtools.setups.fields.chassisrear;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class RearHubsField extends DistinctSuggestionField {

    public RearHubsField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<String>> getValidators() {
        // No validators for rear hubs; a fresh list is returned each time.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRearHubs;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldRearHubs";
    }

    @Override
    public String getValue() {
        return setup.getRearHubs();
    }

    @Override
    public void setValue(String value) {
        // Stores the text on the Setup unchanged, with no trimming or null check.
        setup.setRearHubs(value);
    }

    @Override
    public String getColumnName() {
        // Column name asked for by DistinctSuggestionField, given as an unchecked literal distinct
        // from the rear axle column.
        return "rearHubs";
    }
}
