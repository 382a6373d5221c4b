/*
 * Limits text length after trimming; with maxLength 3, "  abc  " passes, while "abcd" throws
 * MaxLengthValidationException carrying the limit.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implstring;

import com.garlera.android.kartingtools.mvp.validation.exception.MaxLengthValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;

public class StringMaxLengthValidator extends Validator<String> {

	private int maxLength;

	public StringMaxLengthValidator(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void validate(String value) throws MaxLengthValidationException {
		// A null value throws NullPointerException from trim.
		if (value.trim().length() > maxLength) {
			throw new MaxLengthValidationException(maxLength);
		}
	}

}
