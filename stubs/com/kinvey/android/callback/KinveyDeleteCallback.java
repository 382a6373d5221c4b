// Replacement for the Kinvey delete callback (com.kinvey.android.callback.KinveyDeleteCallback): answered with the delete count.
package com.kinvey.android.callback;

import com.kinvey.java.core.KinveyClientCallback;
import com.kinvey.java.model.KinveyDeleteResponse;

public interface KinveyDeleteCallback extends KinveyClientCallback<KinveyDeleteResponse> {
}
