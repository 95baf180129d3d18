/*
 * Pairs a String with a Retrofit TypedFile, each exposed by a plain getter and setter, in a class
 * marked Serializable.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

import retrofit.mime.TypedFile;

public class Pesan implements Serializable {
    protected String pesan;
    protected TypedFile file;

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }


    public TypedFile getFile() {
        return file;
    }

    public void setFile(TypedFile file) {
        this.file = file;
    }
}
