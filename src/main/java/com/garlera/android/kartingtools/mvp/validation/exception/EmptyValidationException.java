/*
 * Signals that a required value was missing or blank; it carries no extra data.
 */
package com.garlera.android.kartingtools.mvp.validation.exception;

public class EmptyValidationException extends ValidationException {

}
