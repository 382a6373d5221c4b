/*
 * Edits a String setup value directly as text; empty text is stored as null and validators check
 * the stored value.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;

import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.util.StringUtil;

public abstract class StringField extends EditTextField<String>
{

    public StringField(Setup setup, Activity activity)
    {
        super(setup, activity);
    }

    @Override
    protected void fillEditTextWithValue()
    {
        // A null value shows as empty text.
        editText.setText(getValue());
    }

    @Override
    public void setSetupValueFromEditText()
    {
        // emptyToNull turns an emptied field into a cleared value rather than storing "".
        setValue(StringUtil.emptyToNull(editText.getText().toString()));
    }

    @Override
    protected void validate()
    {
        try
        {
            // Only the first failing validator's message is shown, set as the EditText error.
            for (Validator<String> validator : getValidators())
            {
                validator.validate(getValue());
            }
        }
        catch (ValidationException ex)
        {
            editText.setError(ValidationErrorFormatter.format(ex, activity));
        }
    }

}
