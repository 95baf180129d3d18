/*
 * Serializable record for one entry in BidangKeahlian's list: nama, programid and bidangid as
 * Strings, six primitive doubles, jmlsiswa as a String, and lists of Jurusan and Rangkuman. The
 * accessors only store and return values. No total is derived from its parts, so callers must set
 * jmltotalsmk and jmltotalsiswa themselves to keep them consistent with the negeri and swasta
 * values.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;
import java.util.List;

public class ProgramKeahlian implements Serializable {

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    protected String nama;
    protected String programid;
    /**
     * Primitive doubles start at 0.0, so an unset value reads as zero instead of null, and a
     * missing value can't be told apart from a real zero.
     */
    protected double jmlsiswanegeri;
    protected double jmlsiswaswasta;
    protected double jmlsmknegeri;
    protected double jmlsmkswasta;
    protected double jmltotalsmk;
    /**
     * bidangid is stored as given; nothing ties it to the BidangKeahlian whose list holds this
     * entry.
     */
    protected String bidangid;
    protected String jmlsiswa;
    protected List<Jurusan> daftarJurusan;
    /**
     * profilumum holds Rangkuman entries; its getter returns the stored list itself, so edits
     * through it change this object.
     */
    protected List<Rangkuman> profilumum;
    protected double jmltotalsiswa;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getBidangid() {
        return bidangid;
    }

    public void setBidangid(String bidangid) {
        this.bidangid = bidangid;
    }

    public String getJmlsiswa() {
        return jmlsiswa;
    }

    public void setJmlsiswa(String jmlsiswa) {
        this.jmlsiswa = jmlsiswa;
    }

    public List<Jurusan> getDaftarJurusan() {
        return daftarJurusan;
    }

    public void setDaftarJurusan(List<Jurusan> daftarJurusan) {
        this.daftarJurusan = daftarJurusan;
    }

    public double getJmlsiswanegeri() {
        return jmlsiswanegeri;
    }

    public void setJmlsiswanegeri(double jmlsiswanegeri) {
        this.jmlsiswanegeri = jmlsiswanegeri;
    }

    public double getJmlsiswaswasta() {
        return jmlsiswaswasta;
    }

    public void setJmlsiswaswasta(double jmlsiswaswasta) {
        this.jmlsiswaswasta = jmlsiswaswasta;
    }

    public double getJmlsmknegeri() {
        return jmlsmknegeri;
    }

    public void setJmlsmknegeri(double jmlsmknegeri) {
        this.jmlsmknegeri = jmlsmknegeri;
    }

    public double getJmlsmkswasta() {
        return jmlsmkswasta;
    }

    public void setJmlsmkswasta(double jmlsmkswasta) {
        this.jmlsmkswasta = jmlsmkswasta;
    }

    public double getJmltotalsmk() {
        return jmltotalsmk;
    }

    public void setJmltotalsmk(double jmltotalsmk) {
        this.jmltotalsmk = jmltotalsmk;
    }

    public List<Rangkuman> getProfilumum() {
        return profilumum;
    }

    public void setProfilumum(List<Rangkuman> profilumum) {
        this.profilumum = profilumum;
    }

    public double getJmltotalsiswa() {
        return jmltotalsiswa;
    }

    public void setJmltotalsiswa(double jmltotalsiswa) {
        this.jmltotalsiswa = jmltotalsiswa;
    }
}
