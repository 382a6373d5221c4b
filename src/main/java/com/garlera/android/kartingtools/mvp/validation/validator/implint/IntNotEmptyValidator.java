/*
 * Rejects a missing Integer: a null value throws EmptyValidationException, and any non-null number
 * passes, including zero or negatives.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implint;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;

public class IntNotEmptyValidator extends Validator<Integer> {

	@Override
	public void validate(Integer value) throws EmptyValidationException {
		if (value == null) {
			throw new EmptyValidationException();
		}
	}

}
