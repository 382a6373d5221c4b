// Stand-in for Fabric: with(Context, Kit...) writes the kits to the log; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static final String TAG = "Fabric";

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    /** Starts the kits (here: logs them). */
    public static Fabric with(Context context, Kit... kits) {
        Fabric fabric = new Fabric(Arrays.asList(kits == null ? new Kit[0] : kits.clone()));
        Log.i(TAG, "with " + fabric.kits);
        return fabric;
    }
}
