/*
 * Stand-in for Crashlytics (com.crashlytics.android), written for this project: the real SDK is
 * not served by any Maven registry.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Crash reporting kit. Messages and exceptions go to android.util.Log only.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Exception", throwable);
    }
}
