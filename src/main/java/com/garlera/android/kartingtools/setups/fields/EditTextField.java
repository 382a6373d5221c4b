/*
 * Base for fields edited in an EditText; the constructor finds, fills, wires and possibly hides
 * it.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;
import android.widget.EditText;

import com.garlera.android.kartingtools.setups.Setup;

public abstract class EditTextField<T> extends Field<T, EditText>
{

    protected EditText editText;

    public EditTextField(Setup setup, Activity activity)
    {
        super(setup, activity);
        // Runs before subclass field initialisers, so overrides used here must not read subclass
        // fields.
        editText = (EditText) activity.findViewById(getTextViewId());
        fillEditTextWithValue();
        setOnBlurListener();
        hideFieldsFromPreferences();
    }

    @Override
    public EditText getTextView()
    {
        return editText;
    }

}
