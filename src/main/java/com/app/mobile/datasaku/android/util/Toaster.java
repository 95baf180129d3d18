/*
 * Lets callers on any thread show a toast. Each public method picks a duration, and show posts the
 * toast to the activity's UI thread; a null activity skips the show step.
 */
package com.app.mobile.datasaku.android.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows toasts on the activity's main thread.
 */
public final class Toaster {

    private Toaster() {
    }

    private static void show(final Activity activity, final String message, final int duration) {
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the toast at once when already on the UI thread and queues it there
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, duration).show();
            }
        });
    }

    public static void showLong(final Activity activity, int resId) {
        show(activity, activity.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(final Activity activity, String message) {
        show(activity, message, Toast.LENGTH_LONG);
    }

    public static void showShort(final Activity activity, String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }
}
