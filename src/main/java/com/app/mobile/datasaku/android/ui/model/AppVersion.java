/*
 * Serializable answer to a version check. Both fields are kept as received text, so comparing
 * version_code as a number needs parsing first.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * The latest version code of the app and the server's message about it.
 */
public class AppVersion implements Serializable {
    protected String version_code;
    protected String content;

    public String getVersion_code() {
        return version_code;
    }

    public String getContent() {
        return content;
    }
}
