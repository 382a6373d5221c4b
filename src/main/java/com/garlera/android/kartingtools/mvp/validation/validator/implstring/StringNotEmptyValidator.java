/*
 * Rejects null, empty or whitespace-only strings with EmptyValidationException; the null test runs
 * first, so trim is never called on null.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implstring;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;

public class StringNotEmptyValidator extends Validator<String> {

	@Override
	public void validate(String value) throws EmptyValidationException {
		if (value == null || value.trim().length() == 0)
			throw new EmptyValidationException();
	}

}
