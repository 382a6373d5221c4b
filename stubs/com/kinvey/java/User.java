// Replacement for the Kinvey user (com.kinvey.java.User): a user's attributes as JSON.
package com.kinvey.java;

import com.google.api.client.json.GenericJson;

/**
 * A user: its attributes ("_id", "username" and those given with put before it was created), as
 * the store holds them, without the password.
 */
public class User extends GenericJson {

    public String getUsername() {
        Object username = get("username");
        return username == null ? null : username.toString();
    }
}
