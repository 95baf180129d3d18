/*
 * Serializable record of four String fields, each with a plain getter and setter; nothing is
 * parsed or validated.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class PemanfaatanBantuan implements Serializable {

    protected String tahun;

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getKatagori() {
        return katagori;
    }

    public void setKatagori(String katagori) {
        this.katagori = katagori;
    }

    public String getJumlahPaket() {
        return jumlahPaket;
    }

    public void setJumlahPaket(String jumlahPaket) {
        this.jumlahPaket = jumlahPaket;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }

    /**
     * These fields are declared after their accessors. Every value, jumlahPaket included, stays
     * text, so any numeric use needs parsing by the caller.
     */
    protected String katagori;
    protected String jumlahPaket;
    protected String provinsi;
}
