/*
 * Checks the double range validator with bounds 10 and 300: both bounds pass, and a value just
 * outside either one throws a RangeValidationException.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.impldouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;

import org.junit.Test;

public class DoubleRangeValidatorTest {

    private final DoubleRangeValidator validator = new DoubleRangeValidator(10, 300);

    @Test
    public void boundsAreInclusive() throws Exception {
        // Both bounds pass, so the range is inclusive.
        validator.validate(10.0);
        validator.validate(300.0);
    }

    @Test
    public void outsideValuesThrowWithTheBounds() {
        // Just below 10 the exception carries both bounds, 10 and 300; just above 300 it throws as
        // well.
        RangeValidationException below = assertThrows(RangeValidationException.class, () -> validator.validate(9.99));
        assertEquals(10, below.getMin());
        assertEquals(300, below.getMax());
        assertThrows(RangeValidationException.class, () -> validator.validate(300.01));
    }
}
