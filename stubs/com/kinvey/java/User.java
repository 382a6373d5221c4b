// Replacement for the Kinvey user (com.kinvey.java.User): a user's attributes as JSON.
package com.kinvey.java;

import com.google.api.client.json.GenericJson;

/**
 * A user: its attributes ("_id", "username" and those given with put before it was created),
 * without the password.
 */
public class User extends GenericJson {
}
