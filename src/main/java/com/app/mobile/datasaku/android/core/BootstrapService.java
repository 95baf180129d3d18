/*
 * Wraps the Retrofit DataService interface in plain methods that the screens call with their
 * filter values. Each method creates a DataService proxy from the stored RestAdapter and makes one
 * request, returning the response already converted into the ui.model types. Nothing is cached
 * between calls, and failures surface as exceptions from the adapter's error handling.
 */
package com.app.mobile.datasaku.android.core;

import android.content.Context;

import com.app.mobile.datasaku.android.ui.model.AppVersion;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.PemanfaatanBantuan;
import com.app.mobile.datasaku.android.ui.model.Pesan;
import com.app.mobile.datasaku.android.ui.model.ProgramKeahlian;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.ui.model.UserRegistrasi;

import java.util.List;

import retrofit.RestAdapter;

/**
 * Bootstrap API service: every server call of the screens, made through the {@link DataService}
 * of the given RestAdapter. Each call blocks, so it runs off the main thread.
 */
public class BootstrapService {

    private RestAdapter restAdapter;

    public BootstrapService(RestAdapter restAdapter) {
        this.restAdapter = restAdapter;
    }

    private DataService getDataService() {
        // A new proxy is made on each call, and it uses the endpoint, interceptor and converter
        // the adapter was built with.
        return restAdapter.create(DataService.class);
    }

    public User authenticate(String email, String password) {
        // Sends the credentials as form fields to /login and returns the parsed User.
        return getDataService().authenticate(email, password);
    }

    public UserRegistrasi RegistrasiFCM(String nama, String email, String fcmId, int sdk, String jenis) {
        // Posts the registration form to /registrasi; sdk is sent as a number field next to the
        // string fields.
        return getDataService().registrasiFCM(nama, email, fcmId, sdk, jenis);
    }

    public AppVersion checkAppVersion(int versionCode) {
        // Sends the installed version code as version_code and returns the server's AppVersion
        // answer.
        return getDataService().checkAppVersion(versionCode);
    }

    public List<Provinsi> getRawProv() {
        return getDataService().getRawProv();
    }

    /**
     * kodeProv is sent as kode_prov to filter /kabupaten.
     */
    public List<Kabupaten> getRawKab(String kodeProv) {
        return getDataService().getRawKab(kodeProv);
    }

    public List<BidangKeahlian> getBidangKeahlian() {
        return getDataService().getBidangKeahlian();
    }

    public List<ProgramKeahlian> getProgramKeahlian(String bidangId) {
        return getDataService().getProgramKeahlian(bidangId);
    }

    public List<Jurusan> getDaftarJurusan(String programId) {
        return getDataService().getDaftarJurusan(programId);
    }

    public List<Sekolah> getSekolah(Context context, String searchText, String kodeKab, String kodeProv,
                                    String bidang, String program, String paket, String sts,
                                    String jmlSiswa, String opJmlSiswa, String FKS, String FPS,
                                    String FFS, String modeUser, String bantuanId) {
        // The fourteen filter values go to /sekolah in the same order, with searchText as q and
        // FKS, FPS and FFS as fks, fps and ffs; a value left null is simply not sent.
        return getDataService().getSekolah(searchText, kodeKab, kodeProv, bidang, program, paket, sts,
                jmlSiswa, opJmlSiswa, FKS, FPS, FFS, modeUser, bantuanId);
    }

    public List<Sekolah> getSekolahDetailInfo(String sid) {
        // The detail, jurusan, dudi and bantuan lookups below all use the same sid query value.
        return getDataService().getSekolahDetailInfo(sid);
    }

    public List<Jurusan> getSekolahJurusan(String sid) {
        return getDataService().getSekolahJurusan(sid);
    }

    public List<Dudi> getSekolahDudi(String sid) {
        return getDataService().getSekolahDudi(sid);
    }

    public List<Bantuan> getSekolahBantuan(String sid) {
        return getDataService().getSekolahBantuan(sid);
    }

    /**
     * The profil methods read the /profil paths, which are separate from the /provinsi and
     * /kabupaten lists above.
     */
    public List<Provinsi> getProfilProv() {
        return getDataService().getProfilProv();
    }

    public List<Kabupaten> getProfileKabupaten(String kodeProv) {
        return getDataService().getProfileKabupaten(kodeProv);
    }

    public List<BidangKeahlian> getBidangKeahlianProvinsi(String kodeProv) {
        return getDataService().getBidangKeahlianProvinsi(kodeProv);
    }

    public List<Rangkuman> getDataRangkumanProvinsi(String kodeProv) {
        return getDataService().getDataRangkumanProvinsi(kodeProv);
    }

    public List<PemanfaatanBantuan> getDataPemanfaatanBantuanProvinsi(String kodeProv) {
        return getDataService().getDataPemanfaatanBantuanProvinsi(kodeProv);
    }

    public BidangKeahlian getProgramKeahlianDalamBidang(String kodeProv, String bidangId) {
        // Unlike the methods around it, this returns one BidangKeahlian, filtered by both province
        // and bidang.
        return getDataService().getProgramKeahlianDalamBidang(kodeProv, bidangId);
    }

    public List<Bantuan> getSeluruhDaftarBantuan() {
        return getDataService().getSeluruhDaftarBantuan();
    }

    public List<Bantuan> getDataJumlahPenerimaBantuanProvinsi(String bantuanId) {
        return getDataService().getDataJumlahPenerimaBantuanProvinsi(bantuanId);
    }

    public UserRegistrasi sebarPesan(Pesan pesan) {
        // Unpacks the Pesan into its text and its file, which are sent as parts of a multipart
        // POST to /pesan.
        return getDataService().sebarPesan(pesan.getPesan(), pesan.getFile());
    }
}
