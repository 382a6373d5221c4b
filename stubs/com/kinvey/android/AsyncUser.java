// Replacement for the Kinvey Android user (com.kinvey.android.AsyncUser): login, account creation, logout and password reset against the local store.
package com.kinvey.android;

import com.google.api.client.json.GenericJson;
import com.kinvey.android.callback.KinveyUserCallback;
import com.kinvey.android.callback.KinveyUserManagementCallback;
import com.kinvey.java.LocalStore;
import com.kinvey.java.User;
import com.kinvey.java.core.KinveyClientCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client's user. Its attributes (put) are those of the logged-in user, or, before create, the
 * attributes the new user is created with. The work is done during the call; the callback comes
 * afterwards on the main thread.
 */
public class AsyncUser extends User {

    private final LocalStore store;

    AsyncUser(LocalStore store) {
        this.store = store;
        try {
            GenericJson current = store.currentUser();
            if (current != null) {
                getUnknownKeys().putAll(current);
            }
        } catch (IOException e) {
            // An unreadable store: nobody is logged in.
        }
    }

    /**
     * Whether the store holds a session.
     */
    public boolean isUserLoggedIn() {
        try {
            return store.currentUser() != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The logged-in user's name, or null when nobody is logged in.
     */
    @Override
    public String getUsername() {
        try {
            GenericJson current = store.currentUser();
            Object username = current == null ? null : current.get("username");
            return username == null ? null : username.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Checks the password and starts the session; the callback gets this user.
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
            Map<String, Object> attributes = new LinkedHashMap<String, Object>(getUnknownKeys());
            GenericJson user = store.createUser(username, password, attributes);
            getUnknownKeys().clear();
            getUnknownKeys().putAll(user);
            Callbacks.<User>success(callback, this);
        } catch (IOException e) {
            Callbacks.failure(callback, e);
        }
    }

    /**
     * Succeeds when a user has this name (or email); nothing is sent.
     */
    public void resetPassword(String usernameOrEmail, KinveyUserManagementCallback callback) {
        try {
            store.resetPassword(usernameOrEmail);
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
     * Ends the session and forgets the user's attributes, synchronously.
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
