/*
 * Edits an Integer setup value as text, converting with StringUtil and checking the stored value
 * against the subclass validators.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;

import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.util.StringUtil;

public abstract class IntField extends EditTextField<Integer>
{

    public IntField(Setup setup, Activity activity)
    {
        super(setup, activity);
    }

    @Override
    protected void fillEditTextWithValue()
    {
        editText.setText(StringUtil.integerToString(getValue()));
    }

    @Override
    public void setSetupValueFromEditText()
    {
        // Stores the parsed text first, so validate, called next by the blur listener, checks the
        // stored value rather than the raw text.
        setValue(StringUtil.stringToInteger(editText.getText().toString()));
    }

    @Override
    protected void validate()
    {
        try
        {
            // The first validator to throw ends the loop, and its message becomes the EditText
            // error.
            for (Validator<Integer> validator : getValidators())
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
