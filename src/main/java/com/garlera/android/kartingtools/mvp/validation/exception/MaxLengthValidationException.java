/*
 * Validation failure for text longer than a limit, carrying that limit so callers can report it.
 */
package com.garlera.android.kartingtools.mvp.validation.exception;

public class MaxLengthValidationException extends ValidationException {

	private int max;

	public MaxLengthValidationException(int max) {
		this.max = max;
	}

	public int getMax() {
		return max;
	}

}
