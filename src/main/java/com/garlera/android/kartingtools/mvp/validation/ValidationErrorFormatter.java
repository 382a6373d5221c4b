/*
 * Turns a validation exception into a localized message from the Android string resources, picking
 * the text by the exception's subtype and filling in its limits.
 */
package com.garlera.android.kartingtools.mvp.validation;

import android.content.Context;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.MaxLengthValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ValidationErrorFormatter {

    /**
     * A null exception or an unrecognized subtype fails every instanceof test and gives null.
     * Range and max-length bounds are formatted for the default locale, so 10000 may show as
     * "10,000" or "10.000".
     */
    public static String format(ValidationException exception, Context context) {

        String errorText;

        if (exception instanceof EmptyValidationException) {
            errorText = context.getString(R.string.validation_empty);
        } else if (exception instanceof RangeValidationException) {
            RangeValidationException e = (RangeValidationException) exception;
            // DecimalFormat.getInstance() is the inherited NumberFormat.getInstance(), the general
            // number format for the default locale.
            NumberFormat formatter = DecimalFormat.getInstance();
            errorText = context.getString(R.string.validation_range,
                    formatter.format(e.getMin()), formatter.format(e.getMax()));
        } else if (exception instanceof MaxLengthValidationException) {
            MaxLengthValidationException e = (MaxLengthValidationException) exception;
            NumberFormat formatter = DecimalFormat.getInstance();
            errorText = context.getString(R.string.validation_max_length,
                    formatter.format(e.getMax()));
        } else {
            errorText = null;
        }

        return errorText;
    }
}
