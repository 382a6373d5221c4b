/*
 * Ties the front track width of a Setup, a Double, to the view with id setupFieldFrontTrackWidth.
 * Each value read or written passes straight through to the Setup instance given to the
 * constructor, and the field carries its own hide-preference key.
 */
package com.garlera.android.kartingtools.setups.fields.chassisfront;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DoubleField;

import java.util.ArrayList;
import java.util.List;

public class FrontTrackWidthField extends DoubleField {

    public FrontTrackWidthField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // Front track width supplies no validators; a new list per call keeps callers from sharing
        // or altering one instance.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldFrontTrackWidth;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldFrontTrackWidth";
    }

    @Override
    public Double getValue() {
        return setup.getFrontTrackWidth();
    }

    @Override
    public void setValue(Double value) {
        // Stores the value on the Setup directly, without conversion, so whatever DoubleField
        // hands over, null included, reaches setFrontTrackWidth.
        setup.setFrontTrackWidth(value);
    }
}
