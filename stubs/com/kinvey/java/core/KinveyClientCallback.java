// Replacement for the Kinvey client callback (com.kinvey.java.core.KinveyClientCallback): result or failure of an asynchronous call.
package com.kinvey.java.core;

/**
 * Told, on the main thread and after the call has returned, how an asynchronous call ended.
 */
public interface KinveyClientCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable error);
}
