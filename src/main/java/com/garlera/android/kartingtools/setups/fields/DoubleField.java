/*
 * Edits a Double setup value as text, converting both ways through StringUtil and checking the
 * stored value against the subclass validators.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;

import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.util.StringUtil;

public abstract class DoubleField extends EditTextField<Double>
{

    public DoubleField(Setup setup, Activity activity)
    {
        super(setup, activity);
    }

    @Override
    protected void fillEditTextWithValue()
    {
        editText.setText(StringUtil.doubleToString(getValue()));
    }

    @Override
    public void setSetupValueFromEditText()
    {
        // Stores the parsed text, so validate, called next by the blur listener, checks the stored
        // value rather than the raw text.
        setValue(StringUtil.stringToDouble(editText.getText().toString()));
    }

    @Override
    protected void validate()
    {
        try
        {
            // The first validator to throw ends the loop, so the field shows one error message at
            // a time.
            for (Validator<Double> validator : getValidators())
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
