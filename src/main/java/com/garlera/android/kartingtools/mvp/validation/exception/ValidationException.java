/*
 * Common checked base type for the validation failures thrown by the validators.
 */
package com.garlera.android.kartingtools.mvp.validation.exception;

public abstract class ValidationException extends Exception {

}
