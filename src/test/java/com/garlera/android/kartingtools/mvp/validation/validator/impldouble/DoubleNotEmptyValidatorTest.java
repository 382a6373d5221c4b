/*
 * Checks that 0.0 counts as a value and that null throws EmptyValidationException.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.impldouble;

import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;

import org.junit.Test;

public class DoubleNotEmptyValidatorTest {

    @Test
    public void onlyNullIsEmpty() throws Exception {
        // Zero passes: emptiness here means null, not a zero number.
        new DoubleNotEmptyValidator().validate(0.0);
        assertThrows(EmptyValidationException.class, () -> new DoubleNotEmptyValidator().validate(null));
    }
}
