/*
 * Plain serializable record of five String fields, jml_smk among them, each with an unchecked
 * getter and setter; Provinsi holds a list of these.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class Dudi implements Serializable {
    /**
     * jml_smk is text, so a caller that needs a number must parse it and handle null or
     * non-numeric values itself.
     */
    protected String jml_smk;

    public String getJml_smk() {
        return jml_smk;
    }

    public void setJml_smk(String jml_smk) {
        this.jml_smk = jml_smk;
    }

    protected String dudi_id;
    protected String nama;
    protected String bidang_usaha;
    protected String no_mou;

    public String getDudi_id() {
        return dudi_id;
    }

    public void setDudi_id(String dudi_id) {
        this.dudi_id = dudi_id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getBidang_usaha() {
        return bidang_usaha;
    }

    public void setBidang_usaha(String bidang_usaha) {
        this.bidang_usaha = bidang_usaha;
    }

    public String getNo_mou() {
        return no_mou;
    }

    public void setNo_mou(String no_mou) {
        this.no_mou = no_mou;
    }
}
