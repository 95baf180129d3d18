/*
 * Declares the server's REST interface for Retrofit's RestAdapter, which turns each annotated
 * method into a blocking HTTP call against the configured base URL. The response is parsed by the
 * Gson converter into the declared return type. Form posts send their arguments as URL-encoded
 * fields, GET calls send them as query parameters, and the message call sends multipart parts.
 */
package com.app.mobile.datasaku.android.core;

import com.app.mobile.datasaku.android.ui.model.AppVersion;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.PemanfaatanBantuan;
import com.app.mobile.datasaku.android.ui.model.ProgramKeahlian;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.ui.model.UserRegistrasi;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * The server's paths, one call each; a null query value is left out of the request.
 */
public interface DataService {

    @FormUrlEncoded
    @POST("/login")
    User authenticate(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("/registrasi")
    UserRegistrasi registrasiFCM(@Field("nama") String nama, @Field("email") String email,
                                 @Field("fcm_id") String fcmId, @Field("sdk") int sdk,
                                 @Field("jenis") String jenis);

    /**
     * version_code carries the caller's installed version, and the response body is read into a
     * single AppVersion.
     */
    @GET("/version")
    AppVersion checkAppVersion(@Query("version_code") int versionCode);

    @GET("/provinsi")
    List<Provinsi> getRawProv();

    @GET("/kabupaten")
    List<Kabupaten> getRawKab(@Query("kode_prov") String kodeProv);

    @GET("/bidang")
    List<BidangKeahlian> getBidangKeahlian();

    @GET("/program")
    List<ProgramKeahlian> getProgramKeahlian(@Query("bidang") String bidangId);

    @GET("/paket")
    List<Jurusan> getDaftarJurusan(@Query("program") String programId);

    /**
     * Every filter is a String, jml_siswa included, so numeric filters are sent exactly as the
     * caller formats them.
     */
    @GET("/sekolah")
    List<Sekolah> getSekolah(@Query("q") String searchText, @Query("kode_kab") String kodeKab,
                             @Query("kode_prov") String kodeProv, @Query("bidang") String bidang,
                             @Query("program") String program, @Query("paket") String paket,
                             @Query("sts") String sts, @Query("jml_siswa") String jmlSiswa,
                             @Query("op_jml_siswa") String opJmlSiswa, @Query("fks") String fks,
                             @Query("fps") String fps, @Query("ffs") String ffs,
                             @Query("mode_user") String modeUser, @Query("bantuan") String bantuanId);

    /**
     * All four /sekolah sub-paths take the same sid query.
     */
    @GET("/sekolah/detail")
    List<Sekolah> getSekolahDetailInfo(@Query("sid") String sid);

    @GET("/sekolah/jurusan")
    List<Jurusan> getSekolahJurusan(@Query("sid") String sid);

    @GET("/sekolah/dudi")
    List<Dudi> getSekolahDudi(@Query("sid") String sid);

    @GET("/sekolah/bantuan")
    List<Bantuan> getSekolahBantuan(@Query("sid") String sid);

    @GET("/profil/provinsi")
    List<Provinsi> getProfilProv();

    @GET("/profil/kabupaten")
    List<Kabupaten> getProfileKabupaten(@Query("kode_prov") String kodeProv);

    /**
     * These /profil paths all filter on the same kode_prov value.
     */
    @GET("/profil/bidang")
    List<BidangKeahlian> getBidangKeahlianProvinsi(@Query("kode_prov") String kodeProv);

    @GET("/profil/rangkuman")
    List<Rangkuman> getDataRangkumanProvinsi(@Query("kode_prov") String kodeProv);

    @GET("/profil/pemanfaatan-bantuan")
    List<PemanfaatanBantuan> getDataPemanfaatanBantuanProvinsi(@Query("kode_prov") String kodeProv);

    /**
     * This returns one BidangKeahlian object, not a list, so the response body must be a JSON
     * object.
     */
    @GET("/profil/program")
    BidangKeahlian getProgramKeahlianDalamBidang(@Query("kode_prov") String kodeProv,
                                                 @Query("bidang") String bidangId);

    @GET("/bantuan")
    List<Bantuan> getSeluruhDaftarBantuan();

    @GET("/bantuan/provinsi")
    List<Bantuan> getDataJumlahPenerimaBantuanProvinsi(@Query("bantuan") String bantuanId);

    /**
     * Multipart sends pesan and file as separate body parts, and the TypedFile supplies its own
     * MIME type and content.
     */
    @Multipart
    @POST("/pesan")
    UserRegistrasi sebarPesan(@Part("pesan") String pesan, @Part("file") TypedFile file);
}
