/*
 * Top of this model's graph, holding alamat, telp, email, fax, kode, nama and logo as text,
 * numeric values of mixed types (int, String, boxed Double), and lists of Kabupaten,
 * BidangKeahlian, Rangkuman, UsulanKebutuhan, ContactPerson and Dudi. Serializing one Provinsi
 * therefore carries its Kabupaten, BidangKeahlian, ProgramKeahlian and Jurusan children with it.
 * The only constructor takes kode and nama, so there is no no-argument constructor, and every
 * other field stays null, or 0 for the int, until its setter runs. The accessors store and return
 * values without checks, and jmlTotalSmkSwasta is the one field reached through two accessor
 * pairs.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;
import java.util.List;

public class Provinsi implements Serializable {
    protected String alamat;
    protected String telp;
    protected String email;
    protected String fax;

    protected List<UsulanKebutuhan> usulanKebutuhan;

    /**
     * smk_berinternet is a primitive int, so it defaults to 0 and can't be null, unlike the Double
     * totals.
     */
    public int getSmk_berinternet() {
        return smk_berinternet;
    }

    public void setSmk_berinternet(int smk_berinternet) {
        this.smk_berinternet = smk_berinternet;
    }
    public List<UsulanKebutuhan> getUsulanKebutuhan() {
        return usulanKebutuhan;
    }

    public void setUsulanKebutuhan(List<UsulanKebutuhan> usulanKebutuhan) {
        this.usulanKebutuhan = usulanKebutuhan;
    }

    protected int smk_berinternet;
    /**
     * This single field backs both getJmlTotalSmkSwasta/setJmlTotalSmkSwasta and
     * getJmlTotalSMKSwasta/setJmlTotalSMKSwasta, so a value set through either pair is read back
     * through both.
     */
    protected Double jmlTotalSmkSwasta;

    public String getJmlSmk3T() {
        return jmlSmk3T;
    }

    public void setJmlSmk3T(String jmlSmk3T) {
        this.jmlSmk3T = jmlSmk3T;
    }

    /**
     * jmlSmk3T, jmlSmkRujukan and jmlSmkPonpes are Strings, so callers must parse them and handle
     * null.
     */
    protected String jmlSmk3T;

    public String getJmlSmkRujukan() {
        return jmlSmkRujukan;
    }

    public void setJmlSmkRujukan(String jmlSmkRujukan) {
        this.jmlSmkRujukan = jmlSmkRujukan;
    }

    protected  String jmlSmkRujukan;

    protected  String jmlSmkPonpes;

    public String getJmlSmkPonpes() {
        return jmlSmkPonpes;
    }

    public void setJmlSmkPonpes(String jmlSmkPonpes) {
        this.jmlSmkPonpes = jmlSmkPonpes;
    }


    public List<Rangkuman> getDataRangkuman() {
        return dataRangkuman;
    }

    public void setDataRangkuman(List<Rangkuman> dataRangkuman) {
        this.dataRangkuman = dataRangkuman;
    }

    protected List<Rangkuman> dataRangkuman;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }


    public Double getJmlTotalSmkSwasta() {
        return jmlTotalSmkSwasta;
    }

    public void setJmlTotalSmkSwasta(Double jmlTotalSmkSwasta) {
        this.jmlTotalSmkSwasta = jmlTotalSmkSwasta;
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

    /**
     * Boxed Double values are null until set; unboxing a null one, as in getJmlTotalSmk() + 1,
     * throws NullPointerException.
     */
    protected Double rataUmurSiswaKelasAkhir;
    protected Double jmlTotalSiswaKelasAkhir;

    public Double getJmlTotalSmkNegeri() {
        return jmlTotalSmkNegeri;
    }

    public void setJmlTotalSmkNegeri(Double jmlTotalSmkNegeri) {
        this.jmlTotalSmkNegeri = jmlTotalSmkNegeri;
    }

    /**
     * Reads the same field as getJmlTotalSmkSwasta; for example, after setJmlTotalSmkSwasta(12.0)
     * this returns 12.0.
     */
    public Double getJmlTotalSMKSwasta() {
        return jmlTotalSmkSwasta;
    }

    public void setJmlTotalSMKSwasta(Double jmlTotalSmkSwasta) {
        this.jmlTotalSmkSwasta = jmlTotalSmkSwasta;
    }

    protected Double jmlTotalSmkNegeri;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    protected String logo;
    protected Double jmlTotalSmk;

    /**
     * jmlTotalSmk is stored on its own and never summed from jmlTotalSmkNegeri and
     * jmlTotalSmkSwasta, so keeping them consistent is up to the caller.
     */
    public Double getJmlTotalSmk() {
        return jmlTotalSmk;
    }

    public void setJmlTotalSmk(Double jmlTotalSmk) {
        this.jmlTotalSmk = jmlTotalSmk;
    }

    public Double getJmlTotalSiswa() {
        return jmlTotalSiswa;
    }

    public void setJmlTotalSiswa(Double jmlTotalSiswa) {
        this.jmlTotalSiswa = jmlTotalSiswa;
    }

    protected Double jmlTotalSiswa;

    public Double getJmlTotalGuru() {
        return jmlTotalGuru;
    }

    public void setJmlTotalGuru(Double jmlTotalGuru) {
        this.jmlTotalGuru = jmlTotalGuru;
    }

    public Double getJmlTotalGuruProduktif() {
        return jmlTotalGuruProduktif;
    }

    public void setJmlTotalGuruProduktif(Double jmlTotalGuruProduktif) {
        this.jmlTotalGuruProduktif = jmlTotalGuruProduktif;
    }

    protected Double jmlTotalGuru;
    protected Double jmlTotalGuruProduktif;

    /**
     * List getters return the stored references, so changes made through them alter this object.
     * Every element must be serializable at runtime, or Java serialization of the Provinsi fails
     * with NotSerializableException.
     */
    public List<Kabupaten> getDaftarKabupaten() {
        return daftarKabupaten;
    }

    public void setDaftarKabupaten(List<Kabupaten> daftarKabupaten) {
        this.daftarKabupaten = daftarKabupaten;
    }

    public List<ContactPerson> getDaftarContactPerson() {
        return daftarContactPerson;
    }

    public void setDaftarContactPerson(List<ContactPerson> daftarContactPerson) {
        this.daftarContactPerson = daftarContactPerson;
    }

    public List<BidangKeahlian> getDaftarBidangKeahlian() {
        return daftarBidangKeahlian;
    }

    public void setDaftarBidangKeahlian(List<BidangKeahlian> daftarBidangKeahlian) {
        this.daftarBidangKeahlian = daftarBidangKeahlian;
    }

    protected List<BidangKeahlian> daftarBidangKeahlian;
    protected List<Kabupaten> daftarKabupaten;
    protected List<ContactPerson> daftarContactPerson;
    protected String kode;
    protected String nama;
    /**
     * Only kode and nama are set here, so every list stays null until its setter runs, and code
     * that iterates one must check for null first.
     */
    public Provinsi(String kode, String nama) {
        super();
        this.kode = kode;
        this.nama = nama;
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

    /**
     * Like the other lists, this one stays null until setTop_bidang_usaha_dudi is called.
     */
    protected List<Dudi> top_bidang_usaha_dudi;

    public List<Dudi> getTop_bidang_usaha_dudi() {
        return top_bidang_usaha_dudi;
    }

    public void setTop_bidang_usaha_dudi(List<Dudi> top_bidang_usaha_dudi) {
        this.top_bidang_usaha_dudi = top_bidang_usaha_dudi;
    }
}
