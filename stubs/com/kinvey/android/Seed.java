// Replacement for the Kinvey backend's starting data: the seed holding the backend's shared guest account (com.kinvey.android.Seed).
package com.kinvey.android;

/**
 * The users the store starts with: written as files/kinvey/user.json by the store when that file
 * does not exist yet. Only the shared guest account that util/KinveyUtil logs in with
 * (GUEST_LOGIN, GUEST_PASSWORD; its id is KinveyUtil's GUEST_ID).
 */
final class Seed {

    static final String USERS = "[\n"
            + "  {\n"
            + "    \"_id\": \"54ca6b89e66fe12f1700b490\",\n"
            + "    \"username\": \"guestandroid\",\n"
            + "    \"password\": \"<guest-password>\"\n"
            + "  }\n"
            + "]\n";

    private Seed() {
    }
}
