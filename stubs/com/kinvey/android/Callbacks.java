// Replacement for the Kinvey client's callback delivery (com.kinvey.android.Callbacks): answers on the main thread, after the call has returned.
package com.kinvey.android;

import android.os.Handler;
import android.os.Looper;

import com.kinvey.java.core.KinveyClientCallback;

/**
 * Posts each answer to the main looper, so a callback always runs after the call that asked for it
 * has returned, as with the asynchronous originals.
 */
final class Callbacks {

    private Callbacks() {
    }

    static <T> void success(final KinveyClientCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    static void failure(final KinveyClientCallback<?> callback, final Throwable error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
