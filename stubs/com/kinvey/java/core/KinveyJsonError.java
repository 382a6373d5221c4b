// Replacement for the Kinvey error details (com.kinvey.java.core.KinveyJsonError): the backend's error name.
package com.kinvey.java.core;

/**
 * The details of a backend error: its name, e.g. "UserAlreadyExists".
 */
public class KinveyJsonError implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String error;

    KinveyJsonError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
