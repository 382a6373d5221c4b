// Replacement for the Kinvey Android custom endpoints (com.kinvey.android.AsyncCustomEndpoints): the backend's "distinctByUser" endpoint, run on the local store.
package com.kinvey.android;

import com.google.api.client.json.GenericJson;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.LocalStore;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.List;

/**
 * The custom endpoints: the backend has one, "distinctByUser", which with {collectionName,
 * columnName} answers the distinct non-null values of that column among the logged-in user's own
 * documents, sorted. The work is done during the call; the callback comes afterwards on the main
 * thread.
 */
public class AsyncCustomEndpoints<I, O> {

    private final LocalStore store;

    private final Class<O> responseClass;

    AsyncCustomEndpoints(LocalStore store, Class<O> responseClass) {
        this.store = store;
        this.responseClass = responseClass;
    }

    @SuppressWarnings("unchecked")
    public void callEndpoint(String commandName, GenericJson input, KinveyListCallback<O> callback) {
        try {
            List<String> values = store.distinctByUser((String) input.get("collectionName"), (String) input.get("columnName"));
            Callbacks.success(callback, values.toArray((O[]) Array.newInstance(responseClass, values.size())));
        } catch (IOException | RuntimeException e) {
            Callbacks.failure(callback, e);
        }
    }
}
