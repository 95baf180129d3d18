/*
 * Wraps one private SharedPreferences file, opened by name, for string values. Every instance
 * reaches the same file, so a value written through one instance is read through another, as
 * SekolahPageFragment does with its search criteria.
 */
package com.app.mobile.datasaku.android.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the app's settings and state, kept across restarts.
 */
public class LocalData {

    private static final String PREFS_NAME = "LocalData";

    private SharedPreferences preferences;

    public LocalData(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when the key has none.
     */
    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Stores the value; null removes the key.
     */
    public void saveData(String key, String value) {
        // commit() writes synchronously on the calling thread, so the value is on disk once this
        // returns.
        preferences.edit().putString(key, value).commit();
    }
}
