package com.garlera.android.kartingtools.mvp.validation.exception;

/**
 * Carries the allowed minimum and maximum so the error message can show the range.
 */
public class RangeValidationException extends ValidationException {

	private int min;
	private int max;

	public RangeValidationException(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

}
