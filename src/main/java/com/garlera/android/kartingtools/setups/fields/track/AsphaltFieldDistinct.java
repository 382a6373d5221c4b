/*
 * Has the same body as AsphaltField: the setup's asphalt value, edited with two fixed localized
 * suggestions and required to be non-empty. Because it shares that class's view id and hide
 * preference key, both bind the same view and the same hide setting.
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

public class AsphaltFieldDistinct extends FixedSuggestionField {

    public AsphaltFieldDistinct(Setup setup, Activity activity) {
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
        // Identical to AsphaltField's key, so hiding one of the two asphalt fields hides under the
        // same setting as the other.
        return "hideSetupFieldAsphalt";
    }

    @Override
    public List<Validator<String>> getValidators() {
        List<Validator<String>> validators = new ArrayList<>();
        // StringNotEmptyValidator is the only rule, so a blank asphalt value fails validation.
        validators.add(new StringNotEmptyValidator());
        return validators;
    }

    @Override
    public List<String> getDistinctValues() {
        // Offers dry, then wet, as the fixed suggestions, taken from string resources in the
        // activity's language. The list from Arrays.asList has a fixed size.
        return Arrays.asList(
                activity.getString(R.string.setup_field_asphalt_value_dry),
                activity.getString(R.string.setup_field_asphalt_value_wet)
        );
    }

}
