/*
 * Serializable holder of a login answer with no setters, so its fields are filled from outside.
 * Each getter returns its field as received, so a field the server left out stays null, or 0 for
 * mode.
 */
package com.app.mobile.datasaku.android.core;

import java.io.Serializable;

/**
 * The signed-in user as the server answers a login.
 */
public class User implements Serializable {
    protected String sessionToken;
    protected String userid;
    protected int mode;
    protected String filter_wilayah_akses_user;
    protected String avatarUrl;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserid() {
        return userid;
    }

    public int getMode() {
        return mode;
    }

    public String getFilter_wilayah_akses_user() {
        return filter_wilayah_akses_user;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
