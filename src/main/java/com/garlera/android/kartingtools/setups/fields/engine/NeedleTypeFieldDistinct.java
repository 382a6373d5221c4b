/*
 * Shows the setup's needle type text in a DistinctSuggestionField and supplies the parent with its
 * view id, hide-preference key and column name. The value moves through getNeedleType and
 * setNeedleType.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class NeedleTypeFieldDistinct extends DistinctSuggestionField {
    public NeedleTypeFieldDistinct(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldNeedleType;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldNeedleType";
    }

    /**
     * Column string given to the parent, spelled like the setup property behind this field.
     */
    @Override
    public String getColumnName() {
        return "needleType";
    }

    /**
     * A fresh empty list on each call, so no input is refused.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getNeedleType();
    }

    @Override
    public void setValue(String value) {
        setup.setNeedleType(value);
    }
}
