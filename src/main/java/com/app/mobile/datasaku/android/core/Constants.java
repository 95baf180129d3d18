/*
 * Holds app-wide constants, plus the lookup of the server address that the RestAdapter endpoint
 * uses.
 */
package com.app.mobile.datasaku.android.core;

import android.content.Context;

/**
 * Bootstrap constants
 */
public final class Constants {
    private Constants() {
    }

    public static final class Http {
        private Http() {
        }

        /**
         * The server the app talks to while no base_url is saved in the settings.
         */
        public static final String URL_BASE = "http://app-server.example";

        /**
         * The saved base_url setting, or URL_BASE when none is saved.
         */
        public static String getBaseUrl(Context context) {
            String baseUrl = new LocalData(context).getStringData("base_url");
            // Only an empty saved value falls back to URL_BASE; any other stored text is returned
            // as it is, so a saved address must be complete.
            return "".equals(baseUrl) ? URL_BASE : baseUrl;
        }
    }

    /**
     * How a screen is captured: the whole view on a white ground, or the view as it draws itself.
     */
    public enum ScreenshotType {
        FULL, CUSTOM
    }
}
