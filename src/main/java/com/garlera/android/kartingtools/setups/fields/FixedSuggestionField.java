/*
 * Text field whose dropdown suggests a fixed list from getDistinctValues, set once after the super
 * constructor has found the EditText.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.garlera.android.kartingtools.components.SuggestionEditText;
import com.garlera.android.kartingtools.setups.Setup;

import java.util.List;

public abstract class FixedSuggestionField extends StringField
{

    public FixedSuggestionField(Setup setup, Activity activity)
    {
        super(setup, activity);
        manageSuggestions();
    }

    /**
     * Display a suggestion list under EditText
     */
    private void manageSuggestions()
    {
        // getDistinctValues is called once here; the EditText must be a SuggestionEditText for the
        // cast.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, getDistinctValues());
        ((SuggestionEditText) editText).setAdapter(adapter);
    }

    public abstract List<String> getDistinctValues();
}
