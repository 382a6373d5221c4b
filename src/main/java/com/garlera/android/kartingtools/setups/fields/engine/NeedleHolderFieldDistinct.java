/*
 * Connects the setup's needle holder text to a DistinctSuggestionField. The parent takes its view
 * id, hide-preference key and column name from these overrides, and edits pass through
 * getNeedleHolder and setNeedleHolder.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class NeedleHolderFieldDistinct extends DistinctSuggestionField {
    public NeedleHolderFieldDistinct(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldNeedleHolder;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldNeedleHolder";
    }

    /**
     * Column name given to the parent, spelled like the setup property this class reads and
     * writes.
     */
    @Override
    public String getColumnName() {
        return "needleHolder";
    }

    /**
     * A new empty list on each call, so no rule rejects a value.
     */
    @Override
    public List<Validator<String>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public String getValue() {
        return setup.getNeedleHolder();
    }

    @Override
    public void setValue(String value) {
        setup.setNeedleHolder(value);
    }
}
