// Stand-in for Play services' AppIndex: the API name and an AppIndexApi that records actions and indexes nothing.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {

    public static final Api<Void> API = new Api<Void>("AppIndex.API");

    /** Records started and ended actions (readable with {@link Recorder#getStarted()} etc.). */
    public static final AppIndexApi AppIndexApi = new Recorder();

    private AppIndex() {
    }

    /** The recording AppIndexApi: each start or end is kept in a list and logged; nothing is indexed. */
    public static final class Recorder implements com.google.android.gms.appindexing.AppIndexApi {

        private static final String TAG = "AppIndex";

        private final List<Action> started = new ArrayList<Action>();
        private final List<Action> ended = new ArrayList<Action>();

        @Override
        public synchronized void start(GoogleApiClient client, Action action) {
            started.add(action);
            Log.i(TAG, "start " + action + (client != null && client.isConnected() ? "" : " (client not connected)"));
        }

        @Override
        public synchronized void end(GoogleApiClient client, Action action) {
            ended.add(action);
            Log.i(TAG, "end " + action + (client != null && client.isConnected() ? "" : " (client not connected)"));
        }

        public synchronized List<Action> getStarted() {
            return new ArrayList<Action>(started);
        }

        public synchronized List<Action> getEnded() {
            return new ArrayList<Action>(ended);
        }

        public synchronized void clear() {
            started.clear();
            ended.clear();
        }
    }
}
