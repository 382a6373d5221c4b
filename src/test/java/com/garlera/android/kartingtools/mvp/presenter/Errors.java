package com.garlera.android.kartingtools.mvp.presenter;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

/** Short text for what a presenter passed to a View error setter: "ok", "empty" or "min..max". */
final class Errors {

    static String describe(ValidationException e) {
        if (e == null) {
            return "ok";
        } else if (e instanceof EmptyValidationException) {
            return "empty";
        } else if (e instanceof RangeValidationException) {
            RangeValidationException r = (RangeValidationException) e;
            return r.getMin() + ".." + r.getMax();
        }
        return e.getClass().getSimpleName();
    }
}
