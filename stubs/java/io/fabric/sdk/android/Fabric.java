/*
 * Stand-in for Fabric (io.fabric.sdk.android), written for this project: the real SDK is not
 * served by any Maven registry.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Logs the kits it is started with; it sends nothing anywhere.
 */
public class Fabric {
    private static final String TAG = "Fabric";

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i(TAG, "Started " + kit.getClass().getSimpleName());
        }
        // A new instance per call, whereas Fabric's with keeps one shared instance.
        return new Fabric();
    }
}
