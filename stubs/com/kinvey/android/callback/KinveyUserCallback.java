// Replacement for the Kinvey user callback (com.kinvey.android.callback.KinveyUserCallback): answered with the user.
package com.kinvey.android.callback;

import com.kinvey.java.User;
import com.kinvey.java.core.KinveyClientCallback;

public interface KinveyUserCallback extends KinveyClientCallback<User> {
}
