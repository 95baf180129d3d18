/*
 * Serializable answer read by MenuSebarPesanActivity, which clears its form only when success
 * equals 1 and shows msg in every case.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * The server's answer to a request: success is 1 when it was taken, msg tells the user.
 */
public class UserRegistrasi implements Serializable {
    protected int success;
    protected String msg;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
