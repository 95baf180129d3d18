/*
 * Serializable holder with one getter per field. An answer fills only the fields it carries, so
 * the others stay null, and every value, age and counts included, is text.
 */
package com.app.mobile.datasaku.android.ui.model;

import java.io.Serializable;

/**
 * One teacher or staff member of a school, or one row of the staff counted per level.
 */
public class Ptk implements Serializable {
    protected String nama;
    protected String no_hp;
    protected String jabatan;
    protected String jenis_ptk_nama;
    protected String jenis_ptk_id;
    protected String jenjang_pendidikan;
    protected String total_per_jenjang;
    protected String jenis_kelamin;
    protected String umur_sekarang;

    public String getNama() {
        return nama;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public String getJabatan() {
        return jabatan;
    }

    public String getJenis_ptk_nama() {
        return jenis_ptk_nama;
    }

    public String getJenis_ptk_id() {
        return jenis_ptk_id;
    }

    public String getJenjang_pendidikan() {
        return jenjang_pendidikan;
    }

    /**
     * A count held as text, such as "12"; it has to be parsed before counts can be added.
     */
    public String getTotal_per_jenjang() {
        return total_per_jenjang;
    }

    public String getJenis_kelamin() {
        return jenis_kelamin;
    }

    public String getUmur_sekarang() {
        return umur_sekarang;
    }
}
