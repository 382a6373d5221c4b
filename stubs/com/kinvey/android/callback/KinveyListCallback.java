// Replacement for the Kinvey list callback (com.kinvey.android.callback.KinveyListCallback): answered with an array.
package com.kinvey.android.callback;

import com.kinvey.java.core.KinveyClientCallback;

public interface KinveyListCallback<T> extends KinveyClientCallback<T[]> {
}
