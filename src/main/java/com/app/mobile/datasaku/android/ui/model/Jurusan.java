/*
 * Serializable record of seven String fields, each with a plain getter and setter and no
 * validation; ProgramKeahlian keeps a list of these in daftarJurusan.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

public class Jurusan implements Serializable {
    protected String akreditasi;
    protected String program;
    protected String bidang;
    protected String nama;
    protected String jurusanid;
    /**
     * jmlsmk and jmlsiswa are Strings rather than numbers, so a null or non-numeric value passes
     * through unchanged and any parsing is left to the caller.
     */
    protected String jmlsmk;

    public String getJmlsmk() {
        return jmlsmk;
    }

    public void setJmlsmk(String jmlsmk) {
        this.jmlsmk = jmlsmk;
    }

    public String getJurusanid() {
        return jurusanid;
    }

    public void setJurusanid(String jurusanid) {
        this.jurusanid = jurusanid;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getBidang() {
        return bidang;
    }

    public void setBidang(String bidang) {
        this.bidang = bidang;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getJmlsiswa() {
        return jmlsiswa;
    }

    public void setJmlsiswa(String jmlsiswa) {
        this.jmlsiswa = jmlsiswa;
    }

    protected String jmlsiswa;

    public String getAkreditasi() {
        return akreditasi;
    }

    public void setAkreditasi(String akreditasi) {
        this.akreditasi = akreditasi;
    }
}
