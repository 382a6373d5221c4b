/*
 * Binds the setup's best lap time, stored as a count of milliseconds, to a string text field.
 * getValue formats that count through TimeUtil for display, and setValue parses the typed text
 * back into milliseconds before storing it.
 */
package com.garlera.android.kartingtools.setups.fields.session;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.StringField;
import com.garlera.android.kartingtools.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class BestLapTimeField extends StringField {

    public BestLapTimeField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldBestLapTime;
    }

    @Override
    public String getValue() {
        return TimeUtil.getFormattedTime(setup.getBestLapTimeInMilis(), false, true);
    }

    @Override
    public void setValue(String value) {
        // The setup stores only the millisecond count that TimeUtil parses from the text. The
        // entered text itself is not kept.
        setup.setBestLapTimeInMilis(TimeUtil.getTimeInMilisFromString(value));
    }

    @Override
    public List<Validator<String>> getValidators() {
        // Returns a new empty list on each call, so this field adds no validation rule.
        return new ArrayList<>();
    }

}
