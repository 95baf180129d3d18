/*
 * Holds one record as plain fields: bidangid, nama and jmlsiswa as Strings, three primitive
 * doubles, and lists of ProgramKeahlian and Rangkuman. Each field has a plain getter and setter
 * with no checks, and nothing is derived here, so jmlSmk is never computed from jmlSmkNegeri and
 * jmlSmkSwasta and callers must set it themselves. Because the class is Serializable, it can be
 * written, lists included, as part of one Java serialization graph.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;
import java.util.List;

public class BidangKeahlian implements Serializable {
    protected String bidangid;
    protected String nama;
    protected String jmlsiswa;
    /**
     * The list is stored and returned by reference, not copied, so changes made through the
     * getter's result change this object.
     */
    protected List<ProgramKeahlian> daftarProgramKeahlian;
    /**
     * Primitive doubles read as 0.0 when unset, unlike the nullable Double totals in Kabupaten and
     * Provinsi.
     */
    protected double jmlSmkNegeri;
    protected double jmlSmkSwasta;
    protected double jmlSmk;

    public double getJmlSmk() {
        return jmlSmk;
    }

    public void setJmlSmk(double jmlSmk) {
        this.jmlSmk = jmlSmk;
    }

    public String getBidangid() {
        return bidangid;
    }

    public void setBidangid(String bidangid) {
        this.bidangid = bidangid;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJmlsiswa() {
        return jmlsiswa;
    }

    public void setJmlsiswa(String jmlsiswa) {
        this.jmlsiswa = jmlsiswa;

    }

    public List<ProgramKeahlian> getDaftarProgramKeahlian() {
        return daftarProgramKeahlian;
    }

    public void setDaftarProgramKeahlian(List<ProgramKeahlian> daftarProgramKeahlian) {
        this.daftarProgramKeahlian = daftarProgramKeahlian;
    }

    public double getJmlSmkNegeri() {
        return jmlSmkNegeri;
    }

    public void setJmlSmkNegeri(double jmlSmkNegeri) {
        this.jmlSmkNegeri = jmlSmkNegeri;
    }

    public double getJmlSmkSwasta() {
        return jmlSmkSwasta;
    }

    public void setJmlSmkSwasta(double jmlSmkSwasta) {
        this.jmlSmkSwasta = jmlSmkSwasta;
    }

    protected List<Rangkuman> dataRangkuman;

    public List<Rangkuman> getDataRangkuman() {
        return dataRangkuman;
    }

    public void setDataRangkuman(List<Rangkuman> dataRangkuman) {
        this.dataRangkuman = dataRangkuman;
    }
}
