/*
 * Forwards Timber log calls to Crashlytics as breadcrumb lines, and also reports any attached
 * throwable as a separate exception.
 */
package com.app.mobile.datasaku.android.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Timber tree that hands info, warnings and errors to crash reporting.
 */
public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose and debug lines are dropped, so only INFO and higher reach the crash log.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }
        Crashlytics.log(priority, tag, message);
        // The message is logged in every case; the throwable is reported only when one was passed.
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
