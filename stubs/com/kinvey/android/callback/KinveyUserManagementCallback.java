// Replacement for the Kinvey user management callback (com.kinvey.android.callback.KinveyUserManagementCallback): answered with nothing.
package com.kinvey.android.callback;

import com.kinvey.java.core.KinveyClientCallback;

public interface KinveyUserManagementCallback extends KinveyClientCallback<Void> {
}
