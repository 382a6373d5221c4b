/*
 * Ties the rear track width of a Setup, a Double, to the view with id setupFieldRearTrackWidth. As
 * with the front track width, values pass straight between DoubleField and the Setup given to the
 * constructor, under a hide-preference key of the field's own.
 */
package com.garlera.android.kartingtools.setups.fields.chassisrear;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.DoubleField;

import java.util.ArrayList;
import java.util.List;

public class RearTrackWidthField extends DoubleField {

    public RearTrackWidthField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public List<Validator<Double>> getValidators() {
        // Rear track width supplies no validators; the list is built anew on each call.
        return new ArrayList<>();
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldRearTrackWidth;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldRearTrackWidth";
    }

    @Override
    public Double getValue() {
        return setup.getRearTrackWidth();
    }

    @Override
    public void setValue(Double value) {
        // Writes the Double to the Setup without conversion, so null from the caller reaches
        // setRearTrackWidth unchanged.
        setup.setRearTrackWidth(value);
    }
}
