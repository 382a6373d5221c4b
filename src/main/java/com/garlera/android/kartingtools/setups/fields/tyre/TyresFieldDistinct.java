/*
 * Maps the setup's tyres value onto a suggestion text field, reading and writing it directly on
 * the setup.
 */
package com.garlera.android.kartingtools.setups.fields.tyre;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class TyresFieldDistinct extends DistinctSuggestionField {

    public TyresFieldDistinct(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public String getColumnName() {
        // A fixed column name passed to the DistinctSuggestionField base, which decides how it is
        // used.
        return "tyres";
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldTyres;
    }

    @Override
    public String getValue() {
        return setup.getTyres();
    }

    @Override
    public void setValue(String value) {
        setup.setTyres(value);
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        // The preference key for this field's hide setting. A new string would no longer find a
        // setting stored under the old key.
        return "hideSetupFieldTyres";
    }

    @Override
    public List<Validator<String>> getValidators() {
        // Returns a new empty list, so this field adds no validator and an empty tyres value is
        // not rejected here.
        return new ArrayList<>();
    }
}
