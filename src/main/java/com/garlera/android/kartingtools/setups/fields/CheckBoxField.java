/*
 * Binds a boolean setup value to a CheckBox: the constructor finds the box, shows the value, saves
 * on focus loss through the inherited listener, and hides the box when its preference asks.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;
import android.widget.CheckBox;

import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;

import java.util.List;

public abstract class CheckBoxField extends Field<Boolean, CheckBox>
{

    protected CheckBox checkbox;

    public CheckBoxField(Setup setup, Activity activity)
    {
        super(setup, activity);
        checkbox = (CheckBox) activity.findViewById(getTextViewId());
        fillEditTextWithValue();
        setOnBlurListener();
        hideFieldsFromPreferences();
    }

    @Override
    protected void fillEditTextWithValue()
    {
        // Default value : false
        Boolean isChecked = getValue();
        // A null value shows as unchecked.
        if (isChecked == null)
        {
            isChecked = false;
        }
        checkbox.setChecked(isChecked);
    }

    @Override
    public CheckBox getTextView()
    {
        return checkbox;
    }

    @Override
    public List<Validator<Boolean>> getValidators()
    {
        return null;
    }

    @Override
    public void setSetupValueFromEditText()
    {
        setValue(checkbox.isChecked());
    }
    
    /**
     * Checkbox values take no validation, so nothing runs here.
     */
    @Override
    protected void validate()
    {
    }

}
