// Stand-in for Play services' AppIndex: the API name and an AppIndexApi that logs actions and indexes nothing.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api<Void> API = new Api<Void>("AppIndex.API");

    /** Writes started and ended actions to the log. */
    public static final AppIndexApi AppIndexApi = new LoggingAppIndexApi();

    private AppIndex() {
    }

    /** The logging AppIndexApi: each start or end is logged; nothing is indexed. */
    public static final class LoggingAppIndexApi implements com.google.android.gms.appindexing.AppIndexApi {

        private static final String TAG = "AppIndex";

        @Override
        public void start(GoogleApiClient client, Action action) {
            Log.i(TAG, "start " + action + (client != null && client.isConnected() ? "" : " (client not connected)"));
        }

        @Override
        public void end(GoogleApiClient client, Action action) {
            Log.i(TAG, "end " + action + (client != null && client.isConnected() ? "" : " (client not connected)"));
        }
    }
}
