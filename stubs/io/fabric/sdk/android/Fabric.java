// Stand-in for Fabric: with(Context, Kit...) writes the kits to the log; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private static final String TAG = "Fabric";

    /** Starts the kits (here: logs them). */
    public static Fabric with(Context context, Kit... kits) {
        Log.i(TAG, "with " + Arrays.toString(kits));
        return new Fabric();
    }
}
