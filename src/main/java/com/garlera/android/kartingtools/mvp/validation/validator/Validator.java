/*
 * Base for single-value checks: validate returns normally when the value passes, and otherwise
 * throws one of the three listed validation exceptions.
 */
package com.garlera.android.kartingtools.mvp.validation.validator;

import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.MaxLengthValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.RangeValidationException;

public abstract class Validator<T> {

	public abstract void validate(T value)
			throws EmptyValidationException, MaxLengthValidationException, RangeValidationException;

}
