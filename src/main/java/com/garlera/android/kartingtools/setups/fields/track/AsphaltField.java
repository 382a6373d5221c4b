/*
 * Binds the setup's asphalt value to a field whose suggestions are a fixed pair of localized
 * words, not values read from stored setups. It requires a non-empty entry. It uses the same view
 * id and hide key as AsphaltFieldDistinct, so both classes drive the same view and the same hide
 * setting.
 */
package com.garlera.android.kartingtools.setups.fields.track;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.mvp.validation.validator.implstring.StringNotEmptyValidator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.FixedSuggestionField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsphaltField extends FixedSuggestionField {

    public AsphaltField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldAsphalt;
    }

    @Override
    public String getValue() {
        return setup.getAsphalt();
    }

    @Override
    public void setValue(String value) {
        setup.setAsphalt(value);
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldAsphalt";
    }

    @Override
    public List<Validator<String>> getValidators() {
        List<Validator<String>> validators = new ArrayList<>();
        // The single StringNotEmptyValidator rules out an empty asphalt value.
        validators.add(new StringNotEmptyValidator());
        return validators;
    }

    @Override
    public List<String> getDistinctValues() {
        // Returns dry, then wet, each resolved in the activity's current language. Arrays.asList
        // gives a fixed-size list, so entries cannot be added or removed.
        return Arrays.asList(
                activity.getString(R.string.setup_field_asphalt_value_dry),
                activity.getString(R.string.setup_field_asphalt_value_wet)
        );
    }

}
