// Replacement for the Kinvey Android client (com.kinvey.android.Client): the entry point to the local store under the app's files folder.
package com.kinvey.android;

import android.content.Context;

import com.kinvey.java.LocalStore;

import java.io.File;

/**
 * The client of the backend. The backend is a local store in the folder "kinvey" of the app's
 * files folder (context.getFilesDir()); it starts from {@link Seed} (see {@link LocalStore} for the
 * files).
 */
public class Client {

    private final LocalStore store;

    private final AsyncUser user;

    private Client(Context context) {
        this.store = new LocalStore(new File(context.getFilesDir(), "kinvey"), Seed.USERS);
        this.user = new AsyncUser(store);
    }

    /**
     * The user of this client: the logged-in one (the session is kept in the store, so it
     * survives a new client), or an empty user when nobody is logged in.
     */
    public AsyncUser user() {
        return user;
    }

    public <T> AsyncAppData<T> appData(String collectionName, Class<T> myClass) {
        return new AsyncAppData<T>(store, collectionName, myClass);
    }

    public <I, O> AsyncCustomEndpoints<I, O> customEndpoints(Class<O> responseClass) {
        return new AsyncCustomEndpoints<I, O>(store, responseClass);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Client build() {
            return new Client(context);
        }
    }
}
