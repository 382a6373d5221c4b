/*
 * Checks that the string max-length validator measures the trimmed text and reports its maximum in
 * the exception it throws.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implstring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.MaxLengthValidationException;

import org.junit.Test;

public class StringMaxLengthValidatorTest {

    private final StringMaxLengthValidator validator = new StringMaxLengthValidator(3);

    @Test
    public void trimmedLengthUpToMaxPasses() throws Exception {
        // Seven characters with spaces but three once trimmed, so it passes the limit of 3.
        validator.validate("  abc  ");
    }

    @Test
    public void longerThrowsWithTheMax() {
        MaxLengthValidationException e = assertThrows(MaxLengthValidationException.class, () -> validator.validate("abcd"));
        assertEquals(3, e.getMax());
    }
}
