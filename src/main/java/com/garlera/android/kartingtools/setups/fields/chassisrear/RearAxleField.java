/*
 * Links the rear axle entry of a Setup, a String, to the view with id setupFieldRearAxle through
 * DistinctSuggestionField. Values go directly to and from the Setup, and besides the view id and
 * hide key the field names a column for its base class.
 */
package com.garlera.android.kartingtools.setups.fields.chassisrear;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class RearAxleField extends DistinctSuggestionField {

    public RearAxleField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<String>> getValidators() {
        // String validators for the rear axle: none, returned as a new list per call.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRearAxle;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldRearAxle";
    }

    @Override
    public String getValue() {
        return setup.getRearAxle();
    }

    @Override
    public void setValue(String value) {
        // The text is stored on the Setup exactly as given, with no trimming or null check here.
        setup.setRearAxle(value);
    }

    @Override
    public String getColumnName() {
        // Column name required by DistinctSuggestionField; it is a plain literal, so nothing ties
        // it to the Setup getter at compile time.
        return "rearAxle";
    }
}
