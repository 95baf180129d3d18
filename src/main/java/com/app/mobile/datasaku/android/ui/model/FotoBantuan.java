/*
 * Serializable pair of an image address and the label of the aid it belongs to, both kept as the
 * server sends them.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * A photo of a school's aid, with the aid it shows as its tag.
 */
public class FotoBantuan implements Serializable {
    protected String tagBantuan;
    protected String url;

    public String getTagBantuan() {
        return tagBantuan;
    }

    public String getUrl() {
        return url;
    }
}
