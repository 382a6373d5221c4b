// Replacement for the Kinvey backend error (com.kinvey.java.core.KinveyJsonResponseException): an error answered by the local backend.
package com.kinvey.java.core;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;

/**
 * An error answered by the backend, with an HTTP-like status code, a name (getDetails().getError())
 * and a description (the message).
 */
public class KinveyJsonResponseException extends HttpResponseException {

    private static final long serialVersionUID = 1L;

    private final KinveyJsonError details;

    public KinveyJsonResponseException(int statusCode, String error, String description) {
        super(new HttpResponseException.Builder(statusCode, error, new HttpHeaders())
                .setMessage(error + ": " + description));
        this.details = new KinveyJsonError(error);
    }

    public KinveyJsonError getDetails() {
        return details;
    }
}
