/*
 * Checks that the int not-empty validator accepts zero and throws EmptyValidationException only
 * for null.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implint;

import static org.junit.Assert.assertThrows;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;

import org.junit.Test;

public class IntNotEmptyValidatorTest {

    @Test
    public void onlyNullIsEmpty() throws Exception {
        // Zero passes because the check is on null, not on the number's value.
        new IntNotEmptyValidator().validate(0);
        assertThrows(EmptyValidationException.class, () -> new IntNotEmptyValidator().validate(null));
    }
}
