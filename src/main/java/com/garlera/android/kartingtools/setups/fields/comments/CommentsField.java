/*
 * Binds the free-text comments of a Setup to the view with id setupFieldComments through
 * StringField, with reads and writes delegated to the given Setup.
 */
package com.garlera.android.kartingtools.setups.fields.comments;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.StringField;

import java.util.ArrayList;
import java.util.List;

public class CommentsField extends StringField {

    public CommentsField(Setup setup, Activity activity) {
        // Unlike the other fields shown, this class overrides no hide-preference key, so that part
        // is left to StringField.
        super(setup, activity);
    }

    @Override
    public List<Validator<String>> getValidators() {
        // Comments have no validators; a new empty list is returned per call.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldComments;
    }

    @Override
    public String getValue() {
        return setup.getComments();
    }

    @Override
    public void setValue(String value) {
        // Stores the text on the Setup as given, including null or empty strings.
        setup.setComments(value);
    }
}
