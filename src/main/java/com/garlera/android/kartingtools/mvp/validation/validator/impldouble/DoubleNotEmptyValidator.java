/*
 * Rejects a missing Double: a null value throws EmptyValidationException, and any non-null number
 * passes, including zero.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.impldouble;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;

public class DoubleNotEmptyValidator extends Validator<Double> {

	@Override
	public void validate(Double value) throws EmptyValidationException {
		if (value == null) {
			throw new EmptyValidationException();
		}
	}

}
