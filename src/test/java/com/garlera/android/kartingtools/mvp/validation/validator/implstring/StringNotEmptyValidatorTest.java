/*
 * Checks that the string not-empty validator rejects null and whitespace-only text and accepts
 * text with content between spaces.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implstring;

import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;

import org.junit.Test;

public class StringNotEmptyValidatorTest {

    private final StringNotEmptyValidator validator = new StringNotEmptyValidator();

    @Test
    public void nullAndBlankAreEmpty() throws Exception {
        validator.validate(" a ");
        assertThrows(EmptyValidationException.class, () -> validator.validate(null));
        // Space and tab alone count as empty, the same as null.
        assertThrows(EmptyValidationException.class, () -> validator.validate(" \t"));
    }
}
