// Stand-in for Play services' GoogleApiClient: records its APIs and its connected state, connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleApiClient {

    private static final String TAG = "GoogleApiClient";

    private final List<Api<?>> apis;
    private boolean connected;

    GoogleApiClient(List<Api<?>> apis) {
        this.apis = Collections.unmodifiableList(new ArrayList<Api<?>>(apis));
    }

    /** Marks the client connected (at once: there is nothing to reach). */
    public void connect() {
        connected = true;
        Log.i(TAG, "connect " + apis);
    }

    public void disconnect() {
        connected = false;
        Log.i(TAG, "disconnect " + apis);
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        private final List<Api<?>> apis = new ArrayList<Api<?>>();

        public Builder(Context context) {
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
