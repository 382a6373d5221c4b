package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlera.android.kartingtools.TextInputLayout2;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupErrorManager;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.kinvey.android.AsyncAppData;
import com.kinvey.java.core.KinveyClientCallback;

import java.util.List;

/**
 * Represents each field of a setup
 */
public abstract class Field<T, I extends TextView>
{

    protected Setup setup;
    protected Activity activity;

    public Field(Setup setup, Activity activity)
    {
        this.setup = setup;
        this.activity = activity;
    }

    /**
     * Validators which will be applied to the EditText
     */
    protected abstract List<Validator<T>> getValidators();

    /**
     * EditText filling
     */
    protected abstract void fillEditTextWithValue();

    /**
     * Value got from the field
     */
    public abstract T getValue();

    /**
     * User updates a value
     */
    protected abstract void setValue(T value);
    
    /**
     * Set OnBlur listener : user finish to enter something in the EditText
     */
    protected void setOnBlurListener()
    {
        getTextView().setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Losing focus commits the value: it is copied into the setup and validated, then
                // the whole setup is saved. The save happens even if validation failed.
                if (!hasFocus)
                {
                    setSetupValueFromEditText();
                    validate();

                    // A new DAO is built for each blur, and each save sends the full setup object.
                    AsyncAppData<Setup> setupColl = new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup",
                            activity);
                    setupColl.save(setup, new KinveyClientCallback<Setup>()
                    {
                        @Override
                        public void onSuccess(Setup r)
                        {
                        }

                        @Override
                        public void onFailure(Throwable error)
                        {
                            SetupErrorManager.onSavingError(activity, error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Return the id of the editText in the xml file
     */
    protected abstract int getTextViewId();

    /**
     * Return the textView of the concerned field
     */
    protected abstract I getTextView();

    protected abstract void validate();

    /**
     * Update the setup value from the value entered in the editText
     */
    public abstract void setSetupValueFromEditText();

    /**
     * Override in a field if a preference can hide it
     * 
     * @return preferenceCode
     */
    protected String getHideFieldPreferenceKey()
    {
        return null;
    }

    /**
     * Hide the field if its preference asks for it
     */
    protected void hideFieldsFromPreferences()
    {
        String preferenceCode = getHideFieldPreferenceKey();
        if (preferenceCode != null)
        {
            // An absent preference defaults to false, so fields stay visible unless the user chose
            // to hide them.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(preferenceCode, false))
            {
                if (getTextView() instanceof EditText)
                {
                    // Remove previous value
                    getTextView().setText(null);

                    // Hide field
                    ViewParent parentView = getTextView().getParent();
                    // An EditText is hidden through its wrapping layout, so its hint and label
                    // disappear too. If it has another parent, it stays visible.
                    if (parentView instanceof TextInputLayout2)
                    {
                        ((TextInputLayout2) parentView).setVisibility(View.GONE);
                    }
                }
                else if (getTextView() instanceof CheckBox)
                {
                    getTextView().setVisibility(View.GONE);
                }
            }
        }
    }
}
