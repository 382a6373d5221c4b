/*
 * Binds the setup's track to a suggestion field based on the "track" column and requires a
 * non-empty entry. It does not override getHideFieldPreferenceKey, so its hide behaviour is
 * whatever DistinctSuggestionField provides.
 */
package com.garlera.android.kartingtools.setups.fields.track;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.mvp.validation.validator.implstring.StringNotEmptyValidator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DistinctSuggestionField;

import java.util.ArrayList;
import java.util.List;

public class TrackField extends DistinctSuggestionField {

    public TrackField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public String getColumnName() {
        // A fixed column name passed to the DistinctSuggestionField base.
        return "track";
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldTrack;
    }

    @Override
    public String getValue() {
        return setup.getTrack();
    }

    @Override
    public void setValue(String value) {
        setup.setTrack(value);
    }

    @Override
    public List<Validator<String>> getValidators() {
        List<Validator<String>> validators = new ArrayList<>();
        // The track is required: StringNotEmptyValidator rejects an empty value. The driver and
        // tyres suggestion fields have no validator.
        validators.add(new StringNotEmptyValidator());
        return validators;
    }

}
