/*
 * Integer field that, once its own value is stored, copies that value into its linked fields if
 * all of them are still empty.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;

import com.garlera.android.kartingtools.setups.Setup;

import java.util.ArrayList;
import java.util.List;

public abstract class LinkedIntField extends IntField
{

    /**
     * Links are one-way: adding B here lets this field fill B, not the reverse; duplicates are
     * kept.
     */
    private List<LinkedIntField> linkedFields = new ArrayList<LinkedIntField>();

    public LinkedIntField(Setup setup, Activity activity)
    {
        super(setup, activity);
    }

    private boolean everyLinkedFieldAreEmpty()
    {
        for (LinkedIntField field : linkedFields)
        {
            if (field.getValue() != null)
            {
                return false;
            }
        }
        return true;
    }

    public void addLinkedIntFields(LinkedIntField... linkedFields)
    {
        for (LinkedIntField linkedField : linkedFields)
        {
            this.linkedFields.add(linkedField);
        }
    }

    @Override
    public void setSetupValueFromEditText()
    {
        super.setSetupValueFromEditText();

        // Example: this field stores 4 while linked B and C are null, so both get 4 and redisplay
        // it; if B holds 2, nothing is copied; a null value copies nothing.
        if (everyLinkedFieldAreEmpty())
        {
            Integer value = getValue();
            for (LinkedIntField field : linkedFields)
            {
                if (value != null)
                {
                    field.setValue(value);
                    field.fillEditTextWithValue();
                }
            }
        }
    }

}
