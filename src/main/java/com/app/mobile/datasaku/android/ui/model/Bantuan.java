/*
 * Serializable row shared by several aid answers, with one plain getter per field. The server
 * fills whichever fields its answer has, and the rest stay null.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * One aid programme, or one row of its recipients; in a per-province row variable holds the
 * province name and variable2 its code. Numbers arrive as text.
 */
public class Bantuan implements Serializable {
    protected String id;
    protected String nama;
    protected String tahun;
    protected String jumlah_dana;
    protected String jenis_penerima;
    protected String jumlah_penerima;
    protected String jenis_bantuan;
    protected String variable;
    protected String variable2;

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getTahun() {
        return tahun;
    }

    /**
     * Returns the amount text unchanged, so any parsing or formatting is up to the caller.
     */
    public String getRawJumlah_dana() {
        return jumlah_dana;
    }

    public String getJenis_penerima() {
        return jenis_penerima;
    }

    public String getJumlah_penerima() {
        return jumlah_penerima;
    }

    public String getJenis_bantuan() {
        return jenis_bantuan;
    }

    public String getVariable() {
        return variable;
    }

    public String getVariable2() {
        return variable2;
    }
}
