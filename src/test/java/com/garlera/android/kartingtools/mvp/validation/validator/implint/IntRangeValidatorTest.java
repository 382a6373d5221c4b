/*
 * Checks that an int range validator built with bounds 200 and 10000 accepts both ends and rejects
 * values just outside, with the bounds in its exception.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;

import org.junit.Test;

public class IntRangeValidatorTest {

    private final IntRangeValidator validator = new IntRangeValidator(200, 10000);

    @Test
    public void boundsAreInclusive() throws Exception {
        validator.validate(200);
        validator.validate(10000);
    }

    @Test
    public void outsideValuesThrowWithTheBounds() {
        // 199 is one below the lower bound, and the exception reports both bounds, not only the
        // one crossed.
        RangeValidationException below = assertThrows(RangeValidationException.class, () -> validator.validate(199));
        assertEquals(200, below.getMin());
        assertEquals(10000, below.getMax());
        assertThrows(RangeValidationException.class, () -> validator.validate(10001));
    }
}
