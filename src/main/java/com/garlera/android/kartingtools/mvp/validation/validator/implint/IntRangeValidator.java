/*
 * Checks that an integer lies within a fixed range and throws an exception carrying both bounds
 * when it does not.
 */
package com.garlera.android.kartingtools.mvp.validation.validator.implint;

import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;

public class IntRangeValidator extends Validator<Integer> {
	private int min;
	private int max;

	public IntRangeValidator(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public void validate(Integer value) throws RangeValidationException {
		// Both bounds are inclusive: with min 1 and max 10, the value 10 passes and 11 throws.
		if (value < min || value > max) {
			throw new RangeValidationException(min, max);
		}
	}

}
