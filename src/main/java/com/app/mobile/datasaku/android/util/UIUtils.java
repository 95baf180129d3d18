/*
 * Reads the screen-size bits of the current configuration to tell large screens from the rest.
 */
package com.app.mobile.datasaku.android.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size class, which rises from small to xlarge, so large and
        // xlarge give true and undefined (0) gives false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
