// Replacement for the Kinvey Android user (com.kinvey.android.AsyncUser): login, account creation, logout and password reset against the local store.
package com.kinvey.android;

import com.google.api.client.json.GenericJson;
import com.kinvey.android.callback.KinveyUserCallback;
import com.kinvey.android.callback.KinveyUserManagementCallback;
import com.kinvey.java.LocalStore;
import com.kinvey.java.User;
import com.kinvey.java.core.KinveyClientCallback;

import java.io.IOException;

/**
 * The client's user. Its attributes (put) are those of the user it logged in, or, before create,
 * the attributes the new user is created with; the session is read from the store, so every
 * client on the same store agrees on who is logged in. The work is done during the call; the
 * callback comes afterwards on the main thread.
 */
public class AsyncUser extends User {

    private final LocalStore store;

    AsyncUser(LocalStore store) {
        this.store = store;
    }

    /**
     * Whether the store holds a session.
     */
    public boolean isUserLoggedIn() {
        return getUsername() != null;
    }

    /**
     * The logged-in user's name, or null when nobody is logged in.
     */
    public String getUsername() {
        try {
            return store.currentUsername();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Checks the password and starts the session; this user takes the user's attributes, and the
     * callback gets it.
     */
    public void login(String username, String password, KinveyClientCallback<User> callback) {
        try {
            GenericJson user = store.login(username, password);
            getUnknownKeys().clear();
            getUnknownKeys().putAll(user);
            Callbacks.<User>success(callback, this);
        } catch (IOException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Creates the user with the attributes put before, and starts its session; a taken name fails
     * with a KinveyJsonResponseException whose details' error is "UserAlreadyExists".
     */
    public void create(String username, String password, KinveyUserCallback callback) {
        try {
            store.createUser(username, password, getUnknownKeys());
            Callbacks.<User>success(callback, this);
        } catch (IOException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Succeeds when a user has this name; nothing is sent.
     */
    public void resetPassword(String username, KinveyUserManagementCallback callback) {
        try {
            store.resetPassword(username);
            Callbacks.<Void>success(callback, null);
        } catch (IOException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * A logout, done by execute().
     */
    public LogoutRequest logout() {
        return new LogoutRequest();
    }

    /**
     * Ends the session and forgets the attributes put, synchronously.
     */
    public class LogoutRequest {

        LogoutRequest() {
        }

        public Void execute() {
            store.logout();
            getUnknownKeys().clear();
            return null;
        }
    }
}
