/*
 * Serializable data holder for one record: mostly text fields, several lists of related model
 * objects, two int fields and a string array, each reached through a plain getter and setter that
 * stores or returns the reference as given. The one derived value is the avatar address:
 * getAvatarUrl fills avatarUrl on first use from gravatarId, or from a hash of sekolahid when
 * gravatarId is empty, and keeps it afterwards. Because of that cache, the fields that feed it
 * must be set before the avatar is first read. Nothing here validates or parses input, and
 * numeric-looking values stay strings.
 */
package com.app.mobile.datasaku.android.ui.model;

import android.text.TextUtils;

import com.app.mobile.datasaku.android.core.GravatarUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Silences the serial lint warning for the class; the explicit serialVersionUID at the end of the
 * class is still the value serialization compares.
 */
@SuppressWarnings("serial")
public class Sekolah implements Serializable{

	/**
	 * All fields are protected, so subclasses and other classes in this package can read and write
	 * them directly, bypassing the accessors below.
	 */
	protected String alamat;
	protected String website;
	protected String sekolahid;
	protected String nama;
	protected String notelp;
	protected String nofax;
	protected String kodewilayah;
	protected String kabupaten;
	protected String provinsi;
	protected String kepsek;
	/**
	 * Held as text like the other counts here; a caller that needs a number must parse it and
	 * handle null or non-numeric strings itself.
	 */
	protected String jmlsiswa;
	protected String hpkepsek;
	protected String email;
	/**
	 * Starts at 0, as does loaderId, until its setter runs; this class attaches no logic to either
	 * value.
	 */
	protected int data_ditemukan;
	
	//KONTAK PENTING
	protected List<Ptk> kontak_penting;
	//Data R. Mutu
	protected String rkb;
	protected String rps;
	protected String perpus;
	protected String rkomp;
	protected String labkimia;
	protected String labfisika;
	protected String labbio;
	//Siswa
	protected String siswakls34;
	protected String rombel;
	protected String guru;
	//lokasi
	protected String kecamatan;
	protected String desa;
	//Kelompok Sekolah
	protected String kelompok_sekolah;
	//infrastruktur
	protected String nss;
	protected String luasTanahMilik;
	protected String luasTanahBukanMilik;
	protected String internet;
	protected String sk_izin_operasional;
	protected String tanggal_sk_izin_operasional;
	protected String sk_pendirian_sekolah;
	protected String daya_listrik;
	protected String sumber_listrik;
	protected String kamar_mandi_wc;
	
	
	/**
	 * Kept as plain strings with no format check, so any numeric use needs parsing by the caller.
	 */
	protected String lintang;
	protected String bujur;
	//Ruang-ruang
	protected String r_ibadah;
	protected String r_uks;
	protected String r_osis;
	protected String r_unit_produksi;
	
	protected String npsn;
	
	//Data Prestasi
	protected String siswa_prestasi_internasional;
	protected String siswa_prestasi_nasional;
	protected String siswa_prestasi_provinsi;
	protected String siswa_prestasi_kab;
	
	/**
	 * Separate from sk_pendirian_sekolah further up, with its own accessors; writing one leaves
	 * the other unchanged, so reader and writer must agree on which field they use.
	 */
	protected String skPendirianSekolah;
	
	/**
	 * Cache for getAvatarUrl: null or empty means the address is still to be derived, and any
	 * other value is returned as is.
	 */
	protected String avatarUrl;
	/**
	 * Preferred source for the avatar hash; when it is empty, getAvatarUrl hashes sekolahid
	 * instead.
	 */
	protected String gravatarId;
	/**
	 * Stored and returned as the same array object, so element changes a caller makes show through
	 * every holder of this instance.
	 */
	protected String[] imgSlider;
	
	//Data USULAN
	
	protected String jml_kekurangan_rkb;
	/**
	 * Like the other jml_kekurangan fields, this count is kept as a string, not a number, and is
	 * never checked or converted here.
	 */
	protected String jml_kekurangan_rkb_bertingkat;
	protected String jml_kekurangan_rps;
	protected String jml_kekurangan_perpustakaan;
	protected String jml_kekurangan_rehabilitasi;
	protected String jml_kekurangan_peternakan_lahan_kja;
	protected String jml_kekurangan_peralatan_praktik;
	protected String jml_kekurangan_peralatan_kesenian;
	protected String jml_kekurangan_serbaguna_aula_seni_budaya;
	protected String tahun_usulan;
	
	/**
	 * Lists are kept by reference; serializing a Sekolah succeeds only if each non-null list's
	 * implementation and all its elements are serializable, otherwise
	 * ObjectOutputStream.writeObject throws NotSerializableException.
	 */
	protected List<FotoBantuan> fotoVerwil;
	//Obyek PTK
	
	protected List<Ptk> ptk_per_jenjang;
	/**
	 * Separate from ptk_per_jenjang and kontak_penting, which hold the same element type; setting
	 * one list does not fill the others.
	 */
	protected List<Ptk> ptk;
	protected List<Jurusan> jurusan;
	protected int loaderId;
	//Obyek Rangkuman Bantuan
	protected List<Rangkuman> rangkuman1;
	/**
	 * rangkuman1 and rangkuman2 are independent lists of the same type; nothing here derives one
	 * from the other.
	 */
	protected List<Rangkuman> rangkuman2;
	//Obyek bantuan
	protected List<Bantuan> bantuan;
	//Obyek DUDI
	protected List<Dudi> dudi;
	public String getKamar_mandi_wc() {
		return kamar_mandi_wc;
	}
	public void setKamar_mandi_wc(String kamar_mandi_wc) {
		this.kamar_mandi_wc = kamar_mandi_wc;
	}
	public String getR_ibadah() {
		return r_ibadah;
	}
	public void setR_ibadah(String r_ibadah) {
		this.r_ibadah = r_ibadah;
	}
	public String getR_unit_produksi() {
		return r_unit_produksi;
	}
	public void setR_unit_produksi(String r_unit_produksi) {
		this.r_unit_produksi = r_unit_produksi;
	}
	public String getR_uks() {
		return r_uks;
	}
	public void setR_uks(String r_uks) {
		this.r_uks = r_uks;
	}
	public String getR_osis() {
		return r_osis;
	}
	public void setR_osis(String r_osis) {
		this.r_osis = r_osis;
	}
	public String getSiswa_prestasi_internasional() {
		return siswa_prestasi_internasional;
	}
	public void setSiswa_prestasi_internasional(String siswa_prestasi_internasional) {
		this.siswa_prestasi_internasional = siswa_prestasi_internasional;
	}
	public String getSiswa_prestasi_nasional() {
		return siswa_prestasi_nasional;
	}
	public void setSiswa_prestasi_nasional(String siswa_prestasi_nasional) {
		this.siswa_prestasi_nasional = siswa_prestasi_nasional;
	}
	public String getSiswa_prestasi_provinsi() {
		return siswa_prestasi_provinsi;
	}
	public void setSiswa_prestasi_provinsi(String siswa_prestasi_provinsi) {
		this.siswa_prestasi_provinsi = siswa_prestasi_provinsi;
	}
	public String getSiswa_prestasi_kab() {
		return siswa_prestasi_kab;
	}
	public void setSiswa_prestasi_kab(String siswa_prestasi_kab) {
		this.siswa_prestasi_kab = siswa_prestasi_kab;
	}
	public String getKelompok_sekolah() {
		return kelompok_sekolah;
	}
	public void setKelompok_sekolah(String kelompok_sekolah) {
		this.kelompok_sekolah = kelompok_sekolah;
	}
	public List<Ptk> getPtk_per_jenjang() {
		return ptk_per_jenjang;
	}
	public void setPtk_per_jenjang(List<Ptk> ptk_per_jenjang) {
		this.ptk_per_jenjang = ptk_per_jenjang;
	}
	public List<Ptk> getPtk() {
		return ptk;
	}
	public void setPtk(List<Ptk> ptk) {
		this.ptk = ptk;
	}
	public List<FotoBantuan> getFotoVerwil() {
		return fotoVerwil;
	}
	public void setFotoVerwil(List<FotoBantuan> fotoVerwil) {
		this.fotoVerwil = fotoVerwil;
	}
	public String getTahun_usulan() {
		return tahun_usulan;
	}
	public void setTahun_usulan(String tahun_usulan) {
		this.tahun_usulan = tahun_usulan;
	}
	public int getData_ditemukan() {
		return data_ditemukan;
	}
	public void setData_ditemukan(int data_ditemukan) {
		this.data_ditemukan = data_ditemukan;
	}
	public int getLoaderId() {
		return loaderId;
	}
	public void setLoaderId(int loaderId) {
		this.loaderId = loaderId;
	}
	public List<Rangkuman> getRangkuman1() {
		return rangkuman1;
	}
	public void setRangkuman1(List<Rangkuman> rangkuman1) {
		this.rangkuman1 = rangkuman1;
	}
	public List<Rangkuman> getRangkuman2() {
		return rangkuman2;
	}
	public void setRangkuman2(List<Rangkuman> rangkuman2) {
		this.rangkuman2 = rangkuman2;
	}
	public List<Bantuan> getBantuan() {
		return bantuan;
	}
	public void setBantuan(List<Bantuan> bantuan) {
		this.bantuan = bantuan;
	}
	public List<Dudi> getDudi() {
		return dudi;
	}
	public void setDudi(List<Dudi> dudi) {
		this.dudi = dudi;
	}
	public String getPerpus() {
		return perpus;
	}
	public void setPerpus(String perpus) {
		this.perpus = perpus;
	}
	public String getRkomp() {
		return rkomp;
	}
	public void setRkomp(String rkomp) {
		this.rkomp = rkomp;
	}
	public String getLabkimia() {
		return labkimia;
	}
	public void setLabkimia(String labkimia) {
		this.labkimia = labkimia;
	}
	public String getLabfisika() {
		return labfisika;
	}
	public void setLabfisika(String labfisika) {
		this.labfisika = labfisika;
	}
	public String getLabbio() {
		return labbio;
	}
	public void setLabbio(String labbio) {
		this.labbio = labbio;
	}
	public String getRps() {
		return rps;
	}
	public void setRps(String rps) {
		this.rps = rps;
	}
	public String getRombel() {
		return rombel;
	}
	public void setRombel(String rombel) {
		this.rombel = rombel;
	}
	public String getGuru() {
		return guru;
	}
	public void setGuru(String guru) {
		this.guru = guru;
	}
	public String getSiswakls34() {
		return siswakls34;
	}
	public void setSiswakls34(String siswakls34) {
		this.siswakls34 = siswakls34;
	}
	public String getRkb() {
		return rkb;
	}
	public void setRkb(String rkb) {
		this.rkb = rkb;
	}
	public String getJmlsiswa() {
		return jmlsiswa;
	}
	public void setJmlsiswa(String jmlsiswa) {
		this.jmlsiswa = jmlsiswa;
	}
	public String getHpkepsek() {
		return hpkepsek;
	}
	public void setHpkepsek(String hpkepsek) {
		this.hpkepsek = hpkepsek;
	}
	public String getSekolahid() {
		return sekolahid;
	}
	/**
	 * Also feeds the avatar hash when gravatarId is empty, but only until an address has been
	 * cached.
	 */
	public void setSekolahid(String sekolahid) {
		this.sekolahid = sekolahid;
	}
	/**
	 * Affects the avatar only while avatarUrl is still empty; once getAvatarUrl has cached an
	 * address, a new id is ignored until setAvatarUrl clears the cache with null or an empty
	 * string.
	 */
	public void setGravatarId(String gravatarId) {
        this.gravatarId = gravatarId;
    }
	public String getKepsek() {
		return kepsek;
	}
	public void setKepsek(String kepsek) {
		this.kepsek = kepsek;
	}
	/**
	 * A non-empty address overrides derivation; null or an empty string makes the next
	 * getAvatarUrl derive the address again.
	 */
	public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
	public String getNama() {
		return nama;
	}
	public void setNama(String nama) {
		this.nama = nama;
	}
	public String getAlamat() {
		return alamat;
	}
	public void setAlamat(String alamat) {
		this.alamat = alamat;
	}
	public String getNotelp() {
		return notelp;
	}
	public void setNotelp(String notelp) {
		this.notelp = notelp;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getNofax() {
		return nofax;
	}
	public void setNofax(String nofax) {
		this.nofax = nofax;
	}
	public String getKodewilayah() {
		return kodewilayah;
	}
	public void setKodewilayah(String kodewilayah) {
		this.kodewilayah = kodewilayah;
	}
	public String getKabupaten() {
		return kabupaten;
	}
	public void setKabupaten(String kabupaten) {
		this.kabupaten = kabupaten;
	}
	public String getProvinsi() {
		return provinsi;
	}
	public String getJml_kekurangan_rkb() {
		return jml_kekurangan_rkb;
	}
	public void setJml_kekurangan_rkb(String jml_kekurangan_rkb) {
		this.jml_kekurangan_rkb = jml_kekurangan_rkb;
	}
	public String getJml_kekurangan_rkb_bertingkat() {
		return jml_kekurangan_rkb_bertingkat;
	}
	public void setJml_kekurangan_rkb_bertingkat(String jml_kekurangan_rkb_bertingkat) {
		this.jml_kekurangan_rkb_bertingkat = jml_kekurangan_rkb_bertingkat;
	}
	public String getJml_kekurangan_rps() {
		return jml_kekurangan_rps;
	}
	public void setJml_kekurangan_rps(String jml_kekurangan_rps) {
		this.jml_kekurangan_rps = jml_kekurangan_rps;
	}
	public String getJml_kekurangan_perpustakaan() {
		return jml_kekurangan_perpustakaan;
	}
	public void setJml_kekurangan_perpustakaan(String jml_kekurangan_perpustakaan) {
		this.jml_kekurangan_perpustakaan = jml_kekurangan_perpustakaan;
	}
	public String getJml_kekurangan_rehabilitasi() {
		return jml_kekurangan_rehabilitasi;
	}
	public void setJml_kekurangan_rehabilitasi(String jml_kekurangan_rehabilitasi) {
		this.jml_kekurangan_rehabilitasi = jml_kekurangan_rehabilitasi;
	}
	public String getJml_kekurangan_peternakan_lahan_kja() {
		return jml_kekurangan_peternakan_lahan_kja;
	}
	public void setJml_kekurangan_peternakan_lahan_kja(
			String jml_kekurangan_peternakan_lahan_kja) {
		this.jml_kekurangan_peternakan_lahan_kja = jml_kekurangan_peternakan_lahan_kja;
	}
	public String getJml_kekurangan_peralatan_praktik() {
		return jml_kekurangan_peralatan_praktik;
	}
	public void setJml_kekurangan_peralatan_praktik(
			String jml_kekurangan_peralatan_praktik) {
		this.jml_kekurangan_peralatan_praktik = jml_kekurangan_peralatan_praktik;
	}
	public String getJml_kekurangan_peralatan_kesenian() {
		return jml_kekurangan_peralatan_kesenian;
	}
	public void setJml_kekurangan_peralatan_kesenian(
			String jml_kekurangan_peralatan_kesenian) {
		this.jml_kekurangan_peralatan_kesenian = jml_kekurangan_peralatan_kesenian;
	}
	public String getJml_kekurangan_serbaguna_aula_seni_budaya() {
		return jml_kekurangan_serbaguna_aula_seni_budaya;
	}
	public void setJml_kekurangan_serbaguna_aula_seni_budaya(
			String jml_kekurangan_serbaguna_aula_seni_budaya) {
		this.jml_kekurangan_serbaguna_aula_seni_budaya = jml_kekurangan_serbaguna_aula_seni_budaya;
	}
	public void setProvinsi(String provinsi) {
		this.provinsi = provinsi;
	}
	public String getGravatarId() {
        return gravatarId;
    }
	
	/**
	 * Lazily derives and caches the avatar address, with TextUtils.isEmpty treating null and a
	 * zero-length string alike. Example: avatarUrl null and gravatarId "abc" give hash "abc", so
	 * the stored address ends in abc?d=404; with gravatarId empty, the hash comes from
	 * GravatarUtils.getHash(getSekolahid()) instead. Because this getter writes the field, reading
	 * it changes state.
	 */
	public String getAvatarUrl() {
        if (TextUtils.isEmpty(avatarUrl)) {
            String hash;
            if (TextUtils.isEmpty(gravatarId)) {
                hash = GravatarUtils.getHash(getSekolahid());
            } else {
                hash = getGravatarId();
            }
            // If the helper returns null because the hash is empty, avatarUrl stays null and the
            // next call tries again instead of caching the failure.
            avatarUrl = getAvatarUrl(hash);
        }
        return avatarUrl;
    }
	public String[] getImgSlider() {
		return imgSlider;
	}
	public void setImgSlider(String[] imgSlider) {
		this.imgSlider = imgSlider;
	}
	/**
	 * Builds the address from a non-empty hash; the d=404 parameter asks Gravatar to answer with a
	 * 404 instead of a default image when the hash has no avatar, so callers can tell a missing
	 * avatar apart.
	 */
	private String getAvatarUrl(final String hash) {
        if (!TextUtils.isEmpty(hash)) {
            return "https://secure.gravatar.com/avatar/" + hash + "?d=404";
        } else {
            // A null or empty hash yields null, which getAvatarUrl passes straight to its caller.
            return null;
        }
    }
	public List<Jurusan> getJurusan() {
		return jurusan;
	}
	public void setJurusan(List<Jurusan> jurusan) {
		this.jurusan = jurusan;
	}
	public String getNpsn() {
		return npsn;
	}
	public void setNpsn(String npsn) {
		this.npsn = npsn;
	}
	public String getNss() {
		return nss;
	}
	public void setNss(String nss) {
		this.nss = nss;
	}
	public String getSkPendirianSekolah() {
		return skPendirianSekolah;
	}
	public void setSkPendirianSekolah(String skPendirianSekolah) {
		this.skPendirianSekolah = skPendirianSekolah;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getLintang() {
		return lintang;
	}
	public void setLintang(String lintang) {
		this.lintang = lintang;
	}
	public String getBujur() {
		return bujur;
	}
	public void setBujur(String bujur) {
		this.bujur = bujur;
	}
	public String getLuasTanahMilik() {
		return luasTanahMilik;
	}
	public void setLuasTanahMilik(String luasTanahMilik) {
		this.luasTanahMilik = luasTanahMilik;
	}
	public String getLuasTanahBukanMilik() {
		return luasTanahBukanMilik;
	}
	public void setLuasTanahBukanMilik(String luasTanahBukanMilik) {
		this.luasTanahBukanMilik = luasTanahBukanMilik;
	}
	public String getInternet() {
		return internet;
	}
	public void setInternet(String internet) {
		this.internet = internet;
	}
	public String getSk_izin_operasional() {
		return sk_izin_operasional;
	}
	public void setSk_izin_operasional(String sk_izin_operasional) {
		this.sk_izin_operasional = sk_izin_operasional;
	}
	public String getTanggal_sk_izin_operasional() {
		return tanggal_sk_izin_operasional;
	}
	public void setTanggal_sk_izin_operasional(String tanggal_sk_izin_operasional) {
		this.tanggal_sk_izin_operasional = tanggal_sk_izin_operasional;
	}
	/**
	 * Accessor pair for the snake_case field; skPendirianSekolah has its own separate pair above.
	 */
	public String getSk_pendirian_sekolah() {
		return sk_pendirian_sekolah;
	}
	public void setSk_pendirian_sekolah(String sk_pendirian_sekolah) {
		this.sk_pendirian_sekolah = sk_pendirian_sekolah;
	}
	public String getDaya_listrik() {
		return daya_listrik;
	}
	public void setDaya_listrik(String daya_listrik) {
		this.daya_listrik = daya_listrik;
	}
	public String getSumber_listrik() {
		return sumber_listrik;
	}
	public void setSumber_listrik(String sumber_listrik) {
		this.sumber_listrik = sumber_listrik;
	}
	public String getKecamatan() {
		return kecamatan;
	}
	public void setKecamatan(String kecamatan) {
		this.kecamatan = kecamatan;
	}
	public String getDesa() {
		return desa;
	}
	public void setDesa(String desa) {
		this.desa = desa;
	}
	/**
	 * Same element type as ptk, but an independent list with its own accessors.
	 */
	public List<Ptk> getKontak_penting() {
		return kontak_penting;
	}
	public void setKontak_penting(List<Ptk> kontak_penting) {
		this.kontak_penting = kontak_penting;
	}
	/**
	 * Serialized Sekolah objects can be read back only by a class with this same value; changing
	 * it makes earlier serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7495897652017488896L;

}
