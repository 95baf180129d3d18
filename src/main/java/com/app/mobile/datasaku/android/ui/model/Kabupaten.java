/*
 * Serializable record holding Strings (kode, nama, kodeProv, alamat, telp, fax, email, logo and
 * two more), five boxed Double values, and lists of BidangKeahlian and UsulanKebutuhan. No
 * constructor is declared, so the implicit no-argument one produces an instance with every field
 * null, and callers fill it through setters. The accessors only store and return values; nothing
 * is computed or checked here. Provinsi keeps a list of these, and BidangKeahlian entries sit
 * beneath each one.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;
import java.util.List;

public class Kabupaten implements Serializable {
    protected String kode;
    protected String nama;

    /**
     * jmlSmkPondok and jmlSmkRujukan are Strings, unlike the Double values below, so code reading
     * them must parse them and handle null itself.
     */
    protected String jmlSmkPondok;
    protected String jmlSmkRujukan;

    public String getJmlSmkPondok() {
        return jmlSmkPondok;
    }

    public void setJmlSmkPondok(String jmlSmkPondok) {
        this.jmlSmkPondok = jmlSmkPondok;
    }

    public String getJmlSmkRujukan() {
        return jmlSmkRujukan;
    }

    public void setJmlSmkRujukan(String jmlSmkRujukan) {
        this.jmlSmkRujukan = jmlSmkRujukan;
    }

    protected String email;
    protected String fax;
    protected String telp;
    protected String alamat;

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getTelp() {
        return telp;
    }

    public void setTelp(String telp) {
        this.telp = telp;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * kodeProv is stored as given; nothing here checks it against the kode of the Provinsi whose
     * list holds this entry.
     */
    protected String kodeProv;
    protected String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * These values are boxed Double, so an unset one is null, and unboxing it into a double, for
     * example in arithmetic, throws NullPointerException.
     */
    protected Double rataUmurSiswaKelasAkhir;
    protected Double jmlTotalSiswaKelasAkhir;
    protected Double jmlTotalSiswa;
    protected Double jmlTotalSmkSwasta;
    protected Double jmlTotalSmkNegeri;
    /**
     * The lists are kept and returned by reference, not copied, so edits made through a getter's
     * result change this object.
     */
    protected List<BidangKeahlian> daftarBidangKeahlian;

    public List<UsulanKebutuhan> getUsulanKebutuhan() {
        return usulanKebutuhan;
    }

    public void setUsulanKebutuhan(List<UsulanKebutuhan> usulanKebutuhan) {
        this.usulanKebutuhan = usulanKebutuhan;
    }

    protected List<UsulanKebutuhan> usulanKebutuhan;

    public List<BidangKeahlian> getDaftarBidangKeahlian() {
        return daftarBidangKeahlian;
    }

    public void setDaftarBidangKeahlian(List<BidangKeahlian> daftarBidangKeahlian) {
        this.daftarBidangKeahlian = daftarBidangKeahlian;
    }


    public Double getJmlTotalSiswaKelasAkhir() {
        return jmlTotalSiswaKelasAkhir;
    }

    public void setJmlTotalSiswaKelasAkhir(Double jmlTotalSiswaKelasAkhir) {
        this.jmlTotalSiswaKelasAkhir = jmlTotalSiswaKelasAkhir;
    }

    public Double getRataUmurSiswaKelasAkhir() {
        return rataUmurSiswaKelasAkhir;
    }

    public void setRataUmurSiswaKelasAkhir(Double rataUmurSiswaKelasAkhir) {
        this.rataUmurSiswaKelasAkhir = rataUmurSiswaKelasAkhir;
    }

    public Double getJmlTotalSmkNegeri() {
        return jmlTotalSmkNegeri;
    }

    public void setJmlTotalSmkNegeri(Double jmlTotalSmkNegeri) {
        this.jmlTotalSmkNegeri = jmlTotalSmkNegeri;
    }

    public Double getJmlTotalSmkSwasta() {
        return jmlTotalSmkSwasta;
    }

    public void setJmlTotalSmkSwasta(Double jmlTotalSmkSwasta) {
        this.jmlTotalSmkSwasta = jmlTotalSmkSwasta;
    }

    public Double getJmlTotalSiswa() {
        return jmlTotalSiswa;
    }

    public void setJmlTotalSiswa(Double jmlTotalSiswa) {
        this.jmlTotalSiswa = jmlTotalSiswa;
    }


    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getKodeProv() {
        return kodeProv;
    }

    public void setKodeProv(String kodeProv) {
        this.kodeProv = kodeProv;
    }


}
