/*
 * Lists the schools that received one Bantuan in one province and lets the user open a school's
 * details, dial its numbers or copy its contacts. onCreate reads the "bantuan" extra into
 * searchKodeProv and tbid, reads the stored "UserMode", then starts a background getSekolah
 * request. That request's onFinally hides the progress bar and calls buildView, which sets a
 * BantuanSekolahPenerimaListAdapter on the ListView and passes it this activity. Opening a school
 * whose jurusan is not loaded first fetches the detail, jurusan, dudi and bantuan lists into
 * shared fields, attaches them to the school, then starts SekolahDetailActivity.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.BantuanSekolahPenerimaListAdapter;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Ptk;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class BantuanDetailProvinsiActivity extends BootstrapActivity {

    @Inject
    protected LogoutService logoutService;

    private Ptk infoKepalaSekolah;
    private Ptk kontakPentingSekolah;
    /**
     * dataBantuan, jur, dudi and detailDataSekolah are written by getDataJurusan's background call
     * and read in its onFinally. Each new fetch overwrites the values from the last one.
     */
    private List<Bantuan> dataBantuan;
    private List<Jurusan> jur;
    private List<Dudi> dudi;
    /**
     * Copied from LocalData key "UserMode" in onCreate and sent with the school query.
     */
    public String ModeUser;
    public Sekolah detailDataSekolah;
    List<Sekolah> dataSekolah;

    protected Bantuan bantuan;
    protected ProgressBar progressBar;
    protected TextView judul_bantuan, tahun_bantuan, provinsi_bantuan;
    ListView lv_daftarSekolah;
    protected LocalData localData;
    /**
     * The Bantuan's getVariable2 value and its id, used as the province code and bantuan id
     * arguments of getSekolah. They stay null when the launch has no extras.
     */
    public String searchKodeProv;
    public String tbid;

    @Inject
    protected BootstrapServiceProvider serviceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, hence this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        BootstrapApplication.component().inject(this);
        if (isTablet()) {
            setContentView(R.layout.bantuan_detail_provinsi_layout);
        } else {
            setContentView(R.layout.bantuan_detail_provinsi_layout);
        }

        this.judul_bantuan = (TextView) findViewById(R.id.judul_bantuan);
        this.tahun_bantuan = (TextView) findViewById(R.id.tahun_bantuan);
        this.provinsi_bantuan = (TextView) findViewById(R.id.provinsi_bantuan);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.lv_daftarSekolah = (ListView) findViewById(R.id.penerima_bantuan_provinsi);

        // The header shows the Bantuan's name, year and variable, all upper-cased.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bantuan = ((Bantuan) getIntent().getExtras().getSerializable("bantuan"));
            getSupportActionBar().setTitle("DAFTAR SEKOLAH PENERIMA BANTUAN");
            judul_bantuan.setText(bantuan.getNama().toUpperCase());
            tahun_bantuan.setText(bantuan.getTahun().toUpperCase());
            provinsi_bantuan.setText(bantuan.getVariable().toUpperCase());
            searchKodeProv = bantuan.getVariable2();
            tbid = bantuan.getId();

        }

        // UserMode is read once here for the query. CallKepsek reads it again each time it runs.
        this.localData = new LocalData(this);
        this.ModeUser = localData.getStringData("UserMode");
        getDataRekapPenerimaBantuanProvinsi();
    }
    
    private boolean isTablet() {
        return UIUtils.isTablet(this);
    }

    /**
     * getSekolah receives null for every search filter except the province code, the user mode and
     * the bantuan id. The resulting list is stored in dataSekolah for buildView.
     */
    protected void getDataRekapPenerimaBantuanProvinsi() {
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                String searchText = null;
                String searchKodeKab = null;
                String searchBidang = null;
                String searchProgram = null;
                String searchPaket = null;
                String searchStatus = null;
                String searchJmlSiswa = null;
                String searchOpJmlSiswa = null;
                String FKS = null, FPS = null, FFS = null;
                
                dataSekolah = serviceProvider.getService(BantuanDetailProvinsiActivity.this)
                        .getSekolah(getApplicationContext(), searchText, searchKodeKab,
                                searchKodeProv, searchBidang, searchProgram, searchPaket,
                        searchStatus, searchJmlSiswa, searchOpJmlSiswa, FKS, FPS, FFS,
                        ModeUser, tbid);
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // Every failure first shows the disconnection toast. Failures that are not
                // RetrofitError then also toast and log the message of the cause, or of the
                // exception itself when it has no cause.
                Toaster.showLong(BantuanDetailProvinsiActivity.this, "Koneksi terputus !");
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BantuanDetailProvinsiActivity.this, "error bro," + cause.getMessage());
                        Log.d("ERROR_REQUEST_DATA", String.valueOf(cause.getMessage()));
                    }
                }
            }

            @Override
            public void onSuccess(final Boolean authSuccess) {

            }

            @Override
            protected void onFinally() throws RuntimeException {
                // buildView also runs after a failed request, when dataSekolah is still null.
                progressBar.setVisibility(View.GONE);
                buildView();
            }
        }.execute();
    }

    /**
     * Returns early on a null list. Otherwise it installs a fresh adapter over dataSekolah and
     * shows a completion toast.
     */
    public void buildView() {
        Log.d("BANtuandetailProvinsi", "masuk");
        // nothing to show when the request failed
        if (dataSekolah == null) {
            return;
        }
        // Detaches the previous adapter before the new one is set, so the list never shows stale
        // rows while the adapter is built.
        lv_daftarSekolah.setAdapter(null);
        if (isTablet()) {
            lv_daftarSekolah.setAdapter(new BantuanSekolahPenerimaListAdapter(getLayoutInflater(),
                    dataSekolah, this));
        } else {
            Log.d("BANtuandetailProvinsi", "masuk not tablet");

            // An exception thrown while building the adapter is only logged, so the completion
            // toast below still shows.
            try {
                lv_daftarSekolah.setAdapter(new BantuanSekolahPenerimaListAdapter(
                        getLayoutInflater(), dataSekolah, this));
            } catch (Exception e) {
                Log.d("BANtuandetailProvinsi", String.valueOf(e.getMessage()));
            }
            Log.d("BANtuandetailProvinsi", "masuk setting adapter finish");
        }

        Log.d("BANtuandetailProvinsi", "masuk persipan notif");
        Log.d("BANtuandetailProvinsi", "masuk notif selesau");

        Toaster.showLong(this, "Daftar Sekolah complete!");
    }

    public void startDetailSekolahActivity(Sekolah s) {
        Intent i = new Intent(this, SekolahDetailActivity.class);
        i.putExtra("sekolah", s);
        startActivity(i);
    }

    /**
     * Fetches a school's full record by its id through four calls in a row. The first element of
     * getSekolahDetailInfo becomes detailDataSekolah, so an empty result throws
     * IndexOutOfBoundsException and goes to onException.
     */
    public void getDataJurusan(final Sekolah s, final int sekolahItemPosition) {
        final String sid = s.getSekolahid();
        Log.i("datasaku--", "masuk getDataJurusan sid=" + sid);
        new SafeAsyncTask<Boolean>() {

            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Boolean call() throws Exception {
                detailDataSekolah = serviceProvider.getService(BantuanDetailProvinsiActivity.this).getSekolahDetailInfo(sid).get(0);
                jur = serviceProvider.getService(BantuanDetailProvinsiActivity.this).getSekolahJurusan(sid);
                dudi = serviceProvider.getService(BantuanDetailProvinsiActivity.this).getSekolahDudi(sid);
                dataBantuan = serviceProvider.getService(BantuanDetailProvinsiActivity.this).getSekolahBantuan(sid);

                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                progressBar.setVisibility(View.GONE);
                // A school fetched for an earlier tap must not open when this fetch fails.
                detailDataSekolah = null;
                Toaster.showLong(BantuanDetailProvinsiActivity.this, "Koneksi terputus !");
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BantuanDetailProvinsiActivity.this, "Koneksi terputus !");
                    }
                }
            }

            @Override
            public void onSuccess(final Boolean authSuccess) {

            }

            @Override
            protected void onFinally() throws RuntimeException {
                progressBar.setVisibility(View.GONE);
                Log.i("datasaku--", "masuk getDataJurusan fnal");
                // school details could not be loaded
                if (detailDataSekolah == null) {
                    return;
                }
                detailDataSekolah.setJurusan(jur);
                detailDataSekolah.setDudi(dudi);
                detailDataSekolah.setBantuan(dataBantuan);
                Log.i("datasaku--", "masuk mau masuk startdetail");
                startDetailSekolahActivity(detailDataSekolah);
            }
        }.execute();
    }

    /**
     * A null getJurusan() marks a school whose details are not loaded yet and triggers the fetch.
     * A school that already carries jurusan opens at once, with no network call.
     */
    public void showDetailSekolah(final Sekolah s, Integer position) {
        if (s.getJurusan() == null) {
            getDataJurusan(s, position);
        } else {
            startDetailSekolahActivity(s);
        }
    }

    /**
     * Only a stored UserMode equal to "1", ignoring case, may dial the principal's number. Any
     * other mode gets a refusal toast. ACTION_DIAL opens the dialer with the number filled in but
     * does not place the call.
     */
    public void CallKepsek(String phoneNumber) {
        if (!this.localData.getStringData("UserMode").equalsIgnoreCase("1")) {
            Toaster.showLong(this, "Mohon maaf,level akses anda ditolak untuk mendapatkan kontak ini!");
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            startActivity(callIntent);
        }
    }

    /**
     * Same dial intent as CallKepsek, but with no UserMode check.
     */
    public void CallSekolah(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(callIntent);
    }

    /**
     * Builds a four-line text: the school name, then "Nama :" with the principal, "HP :" with the
     * principal's mobile, and "Telp :" with the school phone.
     */
    public void CopyKontakSekolah(Sekolah s) {
        String DataCopy = s.getNama()
                + "\nNama : " + s.getKepsek().toString()
                + "\nHP : " + s.getHpkepsek()
                + "\nTelp : " + s.getNotelp();
        copyToClipboard(DataCopy);
    }

    public void copyToClipboard(String copyText) {
        // Before Honeycomb only the text clipboard API exists. Later versions store the text as a
        // labelled plain-text ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Your OTP", copyText);
            clipboard.setPrimaryClip(clip);
        }

        // Confirms the copy with a short toast, centered with 50-pixel x and y offsets.
        Toast toast = Toast.makeText(this, "Data teks telah disalin!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 50, 50);
        toast.show();
    }

}
