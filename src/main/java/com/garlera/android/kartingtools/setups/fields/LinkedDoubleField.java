/*
 * Double field that, once its own value is stored, copies that value into its linked fields if all
 * of them are still empty.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;

import com.garlera.android.kartingtools.setups.Setup;

import java.util.ArrayList;
import java.util.List;

public abstract class LinkedDoubleField extends DoubleField
{

    /**
     * Links are one-way: adding B here lets this field fill B, not the reverse; duplicates are
     * kept.
     */
    private List<LinkedDoubleField> linkedFields = new ArrayList<LinkedDoubleField>();

    public LinkedDoubleField(Setup setup, Activity activity)
    {
        super(setup, activity);
    }

    private boolean everyLinkedFieldAreEmpty()
    {
        for (LinkedDoubleField field : linkedFields)
        {
            if (field.getValue() != null)
            {
                return false;
            }
        }
        return true;
    }

    public void addLinkedDoubleFields(LinkedDoubleField... linkedFields)
    {
        for (LinkedDoubleField linkedField : linkedFields)
        {
            this.linkedFields.add(linkedField);
        }
    }

    @Override
    public void setSetupValueFromEditText()
    {
        super.setSetupValueFromEditText();

        // Example: this field stores 12.5 while linked B and C are null, so both get 12.5 and
        // redisplay it; if B holds 3.0, nothing is copied; a null value copies nothing.
        if (everyLinkedFieldAreEmpty())
        {
            Double value = getValue();
            for (LinkedDoubleField field : linkedFields)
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
