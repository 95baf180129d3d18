/*
 * Lists schools from a search service and drives that search through a form shown inside a
 * snackbar. onCreate wires the list, fetches the province and kabupaten lists, and starts loader
 * 0. The floating button resets the stored criteria and opens the form. Its spinners cascade
 * bidang to program to paket through GetDataBidang, and province to kabupaten through GetDataKab,
 * saving each pick to LocalData under string keys. refreshData copies those keys into the search
 * fields and restarts the loader; onLoadFinished binds the results and shows a summary snackbar
 * with copy and CSV export. Tapping a school runs getDataJurusan, which fetches its detail,
 * jurusan, dudi and bantuan before opening SekolahDetailActivity.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import au.com.bytecode.opencsv.CSVWriter;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.BidangListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.JurusanListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.KabupatenListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.ProgramListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.ProvinsiListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.SekolahListAdapter;
import com.app.mobile.datasaku.android.ui.model.AppVersion;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.ProgramKeahlian;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Ptk;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class MenuSekolahActivity extends BootstrapActivity implements LoaderManager.LoaderCallbacks<List<Sekolah>>{
   
	/**
	 * Result list; onCreateLoader removes its adapter at the start of every load, and
	 * onLoadFinished sets it again.
	 */
	protected ListView datasekolah_listview;
    /**
     * Latest search result. loadData writes it and onLoadFinished replaces it; the summary,
     * bacaSemuaRangkuman and the CSV export read it.
     */
    public List<Sekolah>dataSekolah;    
    /**
     * Search form snackbar. onCreate sets an empty placeholder, and each floating-button tap
     * replaces it with a freshly built form.
     */
    private Snackbar snackbarpencarian;
    private FloatingActionButton fab;
    /**
     * Stays null until GetDataProv's fetch succeeds; the form wires the province and kabupaten
     * spinners only when it is non-null.
     */
    private List<Provinsi>dataProvinsi=null;

    /**
     * FKS, FPS and FFS hold the codes of the ticked boxes in each filter group, joined with no
     * separator. For example, ticking the first and third boxes of the first group gives "FPF3T".
     * ModeUser is read from the "UserMode" key and passed to getSekolah.
     */
    public String FKS,FPS,FFS,ModeUser;
    private ListView mListViewSekolah;

    /**
     * Filled by checkAppVer's background call and read in its onSuccess.
     */
    private AppVersion appVersion = null;
    /**
     * Kabupaten list for the last requested province; a province pick clears it before the new
     * fetch.
     */
    private List<Kabupaten> dataKabupaten=null;
    private List<BidangKeahlian> dataBidangKeahlian=null;
    private List<ProgramKeahlian>dataProgramKeahlian=null;
    /**
     * Jurusan list for the chosen program, filled by GetDataBidang level 3 and shown by
     * dropdown_paket.
     */
    private List<Jurusan>dataPaketKeahlian;
    /**
     * dudi, jur and dataBantuan are fetched by getDataJurusan and attached to the detail school in
     * its onFinally.
     */
    private List<Dudi>dudi;
    private List<Jurusan> jur;

    /**
     * Rows actually returned by the last load; loadData sets it back to 0 before each fetch.
     */
    public int jmlhasilpencarian=0;
    public int dataDitemukan=0;

    private List<Bantuan>dataBantuan;

    /**
     * The progress bar layout.
     */
    protected ProgressBar progressBar;

    /**
     * The paging swipe to refresh layout.
     */
    protected SwipeRefreshLayout swipeRefreshLayoutDataSekolah;
    /**
     * School detail fetched by getDataJurusan. It is cleared when that fetch fails, so onFinally
     * opens nothing.
     */
    public Sekolah detailDataSekolah;
    /**
     * Clipboard text for the summary. Each summary resets it to that summary's heading, and
     * bacaSemuaRangkuman appends one "name : value SMK; " part per row.
     */
    protected String copyText;
    /**
     * Created by onLoadFinished only when the list has no adapter; otherwise it is just notified
     * of the change.
     */
    protected SekolahListAdapter sekolahListAdapter;
    /**
     * The activity start time in nanoseconds.
     */
    protected long startTime;
    /**
     * refreshData fills these fields from LocalData right before restarting the loader, and
     * loadData passes them to getSekolah. On the first load after onCreate they are still null.
     */
    public String searchText, searchKodeProv, searchKodeKab, searchBidang, searchProgram, searchStatus, searchJmlSiswa, searchPaket, searchOpJmlSiswa;
    /**
     * These spinners stay null until the form is first opened. GetDataKab's onFinally checks
     * dropdown_kab for null for this reason.
     */
    private Spinner dropdown_prov,dropdown_kab,dropdown_bidang, dropdown_program, dropdown_paket;
    /**
     * Shared store for search state. The form writes picks and criteria to it, refreshData and the
     * summary read them back, and the snackbar callbacks record which snackbar is visible.
     */
    LocalData  datapencariansekolah;
    public View thisView;
    /**
     * Only GetDataProv assigns this, and only while it is null. It is never cleared, so provinces
     * are fetched at most once per activity instance.
     */
    private SafeAsyncTask<Boolean> authenticationTaskGetProv;
    /**
     * Replaced on every GetDataKab call. Setting the field to null does not stop a task that is
     * still running.
     */
    private SafeAsyncTask<Boolean> authenticationTaskGetKab;
    /**
     * Replaced on every GetDataBidang call. An earlier task keeps running and still writes its
     * list and rebinds its spinner when it ends.
     */
    private SafeAsyncTask<Boolean> authenticationTaskUmum;
    private Ptk infoKepalaSekolah;
    private ProgressDialog mProgressDialog;

    /**
     * Both services are injected in onCreate; every fetch below needs that step to have run first.
     */
    @Inject BootstrapService bootstrapService;
    @Inject BootstrapServiceProvider serviceProvider;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before the content view is set, so this comes first.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Injection must come before GetDataProv and GetDataKab further down, which use
        // bootstrapService.
        BootstrapApplication.component().inject(this);


        if (isTablet()){
            setContentView(R.layout.menu_sekolah_activity_layout);
        }else {
            setContentView(R.layout.menu_sekolah_activity_layout);
        }
        if (!isTablet()){

        }
        // Progress bar shown during list loads and during getDataJurusan; onLoadFinished and
        // getDataJurusan hide it.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        swipeRefreshLayoutDataSekolah =(SwipeRefreshLayout)findViewById(R.id.refresh_data_sekolah);
        // A pull clears the swipe indicator at once because progressBar shows the loading instead.
        // refreshData then re-runs the search stored in LocalData.
        swipeRefreshLayoutDataSekolah.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutDataSekolah.setRefreshing(false);
                refreshData();
            }
        });



        // Empty placeholder so the field is not null before the floating button is first tapped.
        snackbarpencarian = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);
        datapencariansekolah = new LocalData(this);
        datasekolah_listview=(ListView)findViewById(R.id.data_sekolah_listview);
        datasekolah_listview.setDivider(null);
        datasekolah_listview.setDividerHeight(0);
        // The user mode also decides in CallKepsek whether the principal's number can be dialled.
        ModeUser = datapencariansekolah.getStringData("UserMode");
        // Loader 0 is the only loader; refreshData restarts this same id for every new search.
        getSupportLoaderManager().initLoader(0, null, this);
        configureSnackbar();
        // "0" is the same no-filter province code ResetDataPencarian stores, so the initial
        // kabupaten list is requested for it.
        GetDataProv();
        GetDataKab("0");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true); // Enable tombol kembali


    }
    /**
     * Called for initLoader and for every restartLoader. It shows progress and removes the list
     * adapter, so onLoadFinished builds a new adapter around the new list.
     */
    @Override
    public Loader<List<Sekolah>> onCreateLoader(final int id, final Bundle args) {
        List<Sekolah> items = Collections.emptyList();
        progressBar.setVisibility(View.VISIBLE);
        datasekolah_listview.setAdapter(null);

        // items is the empty list handed to the loader and returned when the load is cancelled.
        return new ThrowableLoader<List<Sekolah>>(this, items) {
            @Override
            public List<Sekolah> loadData() throws Exception {
                try {
                    if (MenuSekolahActivity.this != null) {
                        // Docs suggest to use nanoTime which is more precise than
                        // currentTimeMillis()
                        startTime = System.nanoTime();
                        // A load that fails, or gets no list, found and shows none.
                        jmlhasilpencarian = 0;
                        dataDitemukan = 0;
                        // Argument order matters: text, then the kabupaten code before the
                        // province code, then bidang, program, paket, status, student count and
                        // its operator, the three filter code strings, the user mode, and an empty
                        // last argument.
                        dataSekolah = serviceProvider.getService(MenuSekolahActivity.this).getSekolah(getContext(),
                                searchText, searchKodeKab,searchKodeProv,
                                searchBidang, searchProgram, searchPaket, searchStatus,searchJmlSiswa,searchOpJmlSiswa,FKS,FPS,FFS,ModeUser,"");
                        jmlhasilpencarian=dataSekolah.size();
                        // The found count comes from the first row's data_ditemukan, while
                        // jmlhasilpencarian is the number of rows actually returned; with 50 rows
                        // whose first carries 320, the summary shows 320 found and 50 shown. A
                        // search that finds nothing has no first row and found 0.
                        dataDitemukan=dataSekolah.isEmpty() ? 0 : dataSekolah.get(0).getData_ditemukan();

                    }

                    return ( dataSekolah!= null ? dataSekolah : Collections
                            .<Sekolah> emptyList());

                }
                catch ( OperationCanceledException e) {
                    // User cancelled the authentication process (back button,
                    // etc).
                    // Since we can't return null from a Loader, return an empty
                    // list.
                    if (MenuSekolahActivity.this != null)
                       finish();

                    // Returns the same empty list that was given to the loader, after finishing
                    // the activity.
                    return items;
                }
            }
        };

    }
    public void onLoadFinished(Loader<List<Sekolah>> loader,
                               List<Sekolah> data) {
        // onCreateLoader clears the list adapter before every load, so after a load there is no
        // adapter and a new one is built around the list the loader delivered, which the
        // summary and the export then read too; after a failed load it is empty.
        // The loader hands its kept list back when the screen is shown again, with the adapter
        // still in place.
        dataSekolah = data;
        if (datasekolah_listview.getAdapter() != null) {
            sekolahListAdapter.notifyDataSetChanged();

        }else {
            sekolahListAdapter = new SekolahListAdapter(
                    getLayoutInflater(), dataSekolah,this);
            datasekolah_listview.setAdapter(sekolahListAdapter);
        }
        progressBar.setVisibility(View.GONE);
        datasekolah_listview.setVisibility(View.VISIBLE);
        // Every finished load builds a new summary snackbar from the counts and timing that
        // loadData set.
        showRangkumanPencarian();


    }


    public void onLoaderReset(Loader<List<Sekolah>> loader) {

    }
    /**
     * Wires the floating button. Each tap resets the stored criteria to defaults and builds a new
     * form, so no earlier pick carries into it.
     */
    private void configureSnackbar() {

        fab = (FloatingActionButton) findViewById(R.id.main_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Show a snackbar with the search form
                snackbarpencarian=null;
                // Resetting comes before the spinners are wired, so picks made in this form
                // overwrite the defaults rather than mix with old values.
                ResetDataPencarian(datapencariansekolah);
                snackbarpencarian = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);

                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarpencarian.getView();
                // The form is inflated without a parent and inserted at index 0 of the snackbar's
                // own layout further down.
                final View snackView = getLayoutInflater().inflate(R.layout.sekolah_search_view, null);
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                LinearLayout btnCari = (LinearLayout)snackView.findViewById(R.id.tombolcari);
                TextView btnClear= (TextView)snackView.findViewById(R.id.search_x);
                LinearLayout btnBatal = (LinearLayout)snackView.findViewById(R.id.tombolbatal);
                TextView mFilters = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_filters);
                LinearLayout mFiltersLayout = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout);
                TextView mArrow = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_arrow);

                TextView mFilters_jurusan = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_filters_jurusan);
                LinearLayout mFiltersLayout_jurusan = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout_jurusan);
                TextView mArrow_jurusan = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_arrow_jurusan);

                //filter khusus
                TextView mFilter_khusus = (TextView) snackView.findViewById(R.id.activity_search_bar_filter_khusus);
                LinearLayout mFilterLayout_khusus = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout_khusus);
                TextView mArrow_filter_khusus = (TextView) snackView.findViewById(R.id.activity_search_bar_filter_khusus_arrow);

                dropdown_prov= (Spinner)snackView.findViewById(R.id.custom_spinner_prov);
                dropdown_kab= (Spinner)snackView.findViewById(R.id.custom_spinner_kab);
                dropdown_bidang= (Spinner)snackView.findViewById(R.id.custom_spinner_bidang);
                dropdown_program= (Spinner)snackView.findViewById(R.id.custom_spinner_program);
                dropdown_paket= (Spinner)snackView.findViewById(R.id.custom_spinner_paket);

                // Level 1 starts the cascade. Its success rebinds dropdown_bidang, whose selection
                // fetches programs, whose selection fetches jurusan.
                GetDataBidang(1, "");



                // Spinners usually report their first item as selected after an adapter is set, so
                // each rebinding also drives the next level's fetch and saves that first item's
                // id.
                dropdown_bidang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                         // Child spinners are emptied before the fetch so they never show lists
                         // that belong to the previous bidang.
                         dropdown_program.setAdapter(null);
                         dropdown_paket.setAdapter(null);
                         // Level 2 fetches the programs of the chosen bidang id; its success
                         // rebinds dropdown_program.
                         GetDataBidang(2, String.valueOf(dataBidangKeahlian.get(position).getBidangid()));
                         datapencariansekolah.saveData("bid", dataBidangKeahlian.get (position).getBidangid());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // do nothing

                    }
                });


                // A program pick empties the paket spinner, fetches its jurusan (level 3) and
                // stores "pid".
                dropdown_program.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        dropdown_paket.setAdapter(null);
                        GetDataBidang(3,String.valueOf(dataProgramKeahlian.get(position).getProgramid()));
                        datapencariansekolah.saveData("pid",dataProgramKeahlian.get (position).getProgramid());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // do nothing

                    }
                });


                dropdown_paket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Only the jurusan id is stored; nothing further cascades from this
                        // spinner.
                        datapencariansekolah.saveData("jid",dataPaketKeahlian.get (position).getJurusanid());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // do nothing

                    }
                });




                // If provinces have not loaded yet, these spinners get no adapter or listener, and
                // "kodeProv" and "kodeKab" keep the reset "0".
                if (dataProvinsi!=null){
                    dropdown_prov.setAdapter(new ProvinsiListAdapter(getLayoutInflater(), dataProvinsi));

                    // The kabupaten list is whatever the last GetDataKab fetch left, at first the
                    // one for province "0".
                    dropdown_kab.setAdapter(new KabupatenListAdapter(getLayoutInflater(), dataKabupaten));

                    dropdown_prov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {

                            // The old list is dropped and the spinner emptied. GetDataKab's
                            // onFinally rebinds it from whatever the new fetch leaves in
                            // dataKabupaten.
                            dataKabupaten=null;
                            dropdown_kab.setAdapter(null);
                            // The name is stored next to the code because showRangkumanPencarian
                            // builds its heading from "namaProv" and "namaKab".
                            GetDataKab(dataProvinsi.get (position).getKode());
                            datapencariansekolah.saveData("kodeProv",dataProvinsi.get (position).getKode());
                            datapencariansekolah.saveData("namaProv",dataProvinsi.get (position).getNama());

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // do nothing

                        }
                    });

                    // A kabupaten pick saves its code for the search and its name for the summary
                    // heading.
                    dropdown_kab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {

                            datapencariansekolah.saveData("kodeKab",dataKabupaten.get (position).getKode());
                            datapencariansekolah.saveData("namaKab",dataKabupaten.get (position).getNama());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // do nothing

                        }
                    });

                }

                // Each of the three filter sections has an arrow and a label; both toggle the same
                // section and flip the same arrow.
                mArrow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFiltersLayout.getVisibility() == View.VISIBLE) {
                            mFiltersLayout.setVisibility(View.GONE);
                        } else {
                            mFiltersLayout.setVisibility(View.VISIBLE);
                        }

                        // The arrow flips by comparing its text with the up-chevron string: up
                        // becomes down, and any other text becomes up.
                        if (mArrow.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });


                //bid,pid,jid
                mArrow_jurusan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFiltersLayout_jurusan.getVisibility() == View.VISIBLE) {
                            mFiltersLayout_jurusan.setVisibility(View.GONE);
                        } else {
                            mFiltersLayout_jurusan.setVisibility(View.VISIBLE);
                        }

                        if (mArrow_jurusan.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow_jurusan.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow_jurusan.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });

                //fIlter khusus FKS,FPS,FFS
                mArrow_filter_khusus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFilterLayout_khusus.getVisibility() == View.VISIBLE) {
                            mFilterLayout_khusus.setVisibility(View.GONE);
                        } else {
                            mFilterLayout_khusus.setVisibility(View.VISIBLE);
                        }

                        if (mArrow_filter_khusus.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });


                // The label's listener repeats the arrow's toggle, so tapping either one keeps the
                // section and the arrow in step.
                mFilters.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFiltersLayout.getVisibility() == View.VISIBLE) {
                            mFiltersLayout.setVisibility(View.GONE);
                        } else {
                            mFiltersLayout.setVisibility(View.VISIBLE);
                        }

                        if (mArrow.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });


                //bid,pid,jid
                mFilters_jurusan.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFiltersLayout_jurusan.getVisibility() == View.VISIBLE) {
                            mFiltersLayout_jurusan.setVisibility(View.GONE);
                        } else {
                            mFiltersLayout_jurusan.setVisibility(View.VISIBLE);
                        }

                        if (mArrow_jurusan.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow_jurusan.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow_jurusan.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });

                //fIlter khusus FKS,FPS,FFS
                mFilter_khusus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mFilterLayout_khusus.getVisibility() == View.VISIBLE) {
                            mFilterLayout_khusus.setVisibility(View.GONE);
                        } else {
                            mFilterLayout_khusus.setVisibility(View.VISIBLE);
                        }

                        if (mArrow_filter_khusus.getText().toString().equals(getString(R.string.material_icon_chevron_up))) {
                            mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_down));
                        } else {
                            mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_up));
                        }
                    }

                });

                // These inputs are read only when Cari is tapped; until then only spinner picks
                // reach LocalData.
                final EditText searchTxt = (EditText) snackView.findViewById(R.id.search_field);
                final ToggleButton sts_negeri = (ToggleButton) snackView.findViewById(R.id.sts_negeri);
                final ToggleButton sts_swasta = (ToggleButton) snackView.findViewById(R.id.sts_swasta);


                final CheckBox cPes = (CheckBox) snackView.findViewById(R.id.checkBoxPesantren);
                final CheckBox cRuj = (CheckBox) snackView.findViewById(R.id.checkBoxRujukan);
                final CheckBox c3t = (CheckBox) snackView.findViewById(R.id.checkBox3t);
                final CheckBox cRevit = (CheckBox) snackView.findViewById(R.id.checkBoxRevit);



                final CheckBox cPrestN = (CheckBox) snackView.findViewById(R.id.checkBoxPrestNasional);
                final CheckBox cPrestI = (CheckBox) snackView.findViewById(R.id.checkBoxPrestInternasional);
                final CheckBox cPrestP = (CheckBox) snackView.findViewById(R.id.checkBoxPrestProvinsi);
                final CheckBox cPrestK = (CheckBox) snackView.findViewById(R.id.checkBoxPrestKabkota);

                final CheckBox cFasilitasAS = (CheckBox) snackView.findViewById(R.id.checkBoxAsrama);
                final CheckBox cFasilitasED = (CheckBox) snackView.findViewById(R.id.checkBoxEdotel);

                //jml siswa
                final EditText searchJmlSiswaET= (EditText) snackView.findViewById(R.id.filter_jml_siswa);
                final ToggleButton searchOpJmlSiswaTB = (ToggleButton) snackView.findViewById(R.id.operator_filter_jml_siswa);


                // Cancelling saves nothing from the text, toggles or checkboxes. Spinner picks
                // were already saved when they were made, and a later swipe refresh uses them.
                btnBatal.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        snackbarpencarian.dismiss();
                    }
                });


                // Clears only the text field; the other criteria and the stored values stay as
                // they are.
                btnClear.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        searchTxt.setText("");
                    }
                });




                // Builds the status, operator and filter code strings, saves them with the text
                // and student count, then runs the search and closes the form.
                btnCari.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String n="";
                        String sts="0";
                        String s="";

                        // The special filters hold only what is ticked in this search.
                        FKS="";
                        FPS="";
                        FFS="";

                        if (searchTxt.getText().toString()!=""){
                            n= searchTxt.getText().toString();
                        }

                        //cek op Jml Siswa

                        if (searchOpJmlSiswaTB.isChecked()){
                            s=">";

                        }
                        else
                        {
                            s="<";
                        }


                        //sts
                        if (sts_negeri.isChecked()){
                            sts="1";
                        }
                        if (sts_swasta.isChecked()){
                            sts="2";
                        }

                        if (sts_negeri.isChecked() && sts_swasta.isChecked()){
                            sts="0";
                        }
                        //cek fitur khusus SMK
                        if (cPes.isChecked()){
                            // Codes are appended in checkbox order, so the stored string depends
                            // only on which boxes are ticked, not on the order they were ticked.
                            FKS += "FP";
                        }
                        if (cRuj.isChecked()){
                            FKS += "FR";
                        }
                        if (c3t.isChecked()){
                            FKS += "F3T";
                        }
                        if (cRevit.isChecked()){
                            FKS += "FV";
                        }

                        //cek filter prestasi
                        if (cPrestN.isChecked()){
                            // Same scheme for the second group: each ticked box adds its
                            // two-letter code to FPS.
                            FPS += "TN";
                        }
                        if (cPrestI.isChecked()){
                            FPS += "TI";
                        }
                        if (cPrestP.isChecked()){
                            FPS += "TP";
                        }
                        if (cPrestK.isChecked()){
                            FPS += "TK";
                        }

                        //fasilitas
                        if (cFasilitasAS.isChecked()){
                            // The two facility boxes add their codes to FFS, giving "", "AS", "ED"
                            // or "ASED".
                            FFS += "AS";
                        }
                        if (cFasilitasED.isChecked()){
                            FFS += "ED";
                        }



                        datapencariansekolah.saveData("searchText", n);
                        datapencariansekolah.saveData("sts", sts);
                        // The student count is stored as raw text and may be empty, which matches
                        // the reset default.
                        datapencariansekolah.saveData("jml_siswa",String.valueOf(searchJmlSiswaET.getText()));
                        datapencariansekolah.saveData("op_jml_siswa", s);

                        datapencariansekolah.saveData("FKS", FKS);
                        datapencariansekolah.saveData("FPS", FPS);
                        datapencariansekolah.saveData("FFS", FFS);

                        datapencariansekolah.saveData("stateButtonSearchClicked", "1");

                        // refreshData reads back the keys just saved, so every save above must
                        // come before this call.
                        refreshData();
                        snackbarpencarian.dismiss();

                    }
                });

                layout.addView(snackView, 0);

                // The callback records under "snackbar" whether the search form is visible,
                // clearing the value on dismissal.
                snackbarpencarian.setCallback(new Snackbar.Callback() {

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        datapencariansekolah.saveData("snackbar", "");

                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        datapencariansekolah.saveData("snackbar", "pencariansekolah");


                    }
                });
                snackbarpencarian.show();
            }
        });



    }

    /**
     * Gives dropdown_kab a new adapter over the current dataKabupaten; GetDataKab's onFinally
     * calls it after each fetch.
     */
    public void reBindKabAdapter() {
        //hapus adapter lama
        dropdown_kab.setAdapter(null);
        dropdown_kab
                .setAdapter(new KabupatenListAdapter(getLayoutInflater(), dataKabupaten));
        dropdown_kab.forceLayout();

    }




    /**
     * Reads the installed package's versionCode, or returns 0 if the package lookup throws.
     */
    public int getCurrentVersionCode(){
        int currentVersionCode=0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersionCode=0;
        }
        return currentVersionCode;
    }

    /**
     * check app version
     */
    private void checkAppVer() {


        // The server's version record is fetched off the UI thread and read in onSuccess.
        new SafeAsyncTask<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                // The installed version code is sent to the service with the request.
                appVersion = bootstrapService.checkAppVersion(getCurrentVersionCode());
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                super.onException(e);
                //handle exception
                if (e instanceof OperationCanceledException) {
                    // User cancelled the authentication process (back button, etc).
                    // Since auth could not take place, lets finish this activity.
                    finish();
                }

            }

            @Override
            protected void onSuccess(final Boolean hasAuthenticated)
                    throws Exception {
                // Parses the server's version_code as an int and compares it with the installed
                // code. Either branch shows the server's content text as a long toast.
                if (getCurrentVersionCode() < Integer.parseInt(appVersion.getVersion_code())) {
                    Toaster.showLong(MenuSekolahActivity.this, appVersion.getContent());
                } else {
                    Toaster.showLong(MenuSekolahActivity.this, appVersion.getContent());
                }

            }
        }.execute();
    }


    /**
     * Level 1 fetches all bidang, level 2 the programs of bidang id, and level 3 the jurusan of
     * program id. Any other level fetches nothing, yet still succeeds and rebinds nothing.
     */
    public void GetDataBidang(final int level, final String id) {

            // Dropping the reference does not cancel an earlier request; it only lets the new task
            // take the field.
            if(authenticationTaskUmum != null) {
                authenticationTaskUmum = null;

            }
            authenticationTaskUmum = new SafeAsyncTask<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    // Only the list for the requested level is replaced, so the other spinners
                    // keep their current lists.
                    if (level==1){
                        dataBidangKeahlian = bootstrapService.getBidangKeahlian();

                    }
                    else
                        if (level==2){
                            dataProgramKeahlian = bootstrapService.getProgramKeahlian(id);

                        }
                        else
                            if (level==3){
                            dataPaketKeahlian = bootstrapService.getDaftarJurusan(id);

                            }

                    return true;
                }

                @Override
                protected void onException(final Exception e)
                        throws RuntimeException {
                    // Failures show the connection-lost message and leave the spinner and its list
                    // as they were.
                    Toaster.showLong(MenuSekolahActivity.this, "Koneksi terputus !");
                    if (!(e instanceof RetrofitError)) {
                        Throwable cause = (e.getCause() != null ? e.getCause() : e);

                        if (cause != null) {


                        }

                    }
                }

                @Override
                public void onSuccess(Boolean authSuccess) {

                    // Success rebinds only the spinner for the fetched level; that spinner's
                    // selection then drives the next level.
                    if (level==1){
                        reBindBidangKeahlianAdapter();

                    }
                    else
                        if (level==2){
                            reBindProgramKeahlianAdapter();

                        }
                    else
                        if (level==3){
                            reBindBidangPaketAdapter();

                        }
                }

                @Override
                protected void onFinally() throws RuntimeException {


                }
            };

            // GO!
            authenticationTaskUmum.execute();
        }


    /**
     * Gives dropdown_paket a new adapter over dataPaketKeahlian; a new selection then saves "jid".
     */
    public void reBindBidangPaketAdapter() {
        //hapus adapter lama
        dropdown_paket.setAdapter(null);
        dropdown_paket.setAdapter(new JurusanListAdapter(getLayoutInflater(), dataPaketKeahlian));
        dropdown_paket.forceLayout();

    }


    /**
     * Gives dropdown_bidang a new adapter over dataBidangKeahlian, which starts the program fetch
     * for its first item.
     */
    public void reBindBidangKeahlianAdapter() {
        //hapus adapter lama
        dropdown_bidang.setAdapter(null);
        dropdown_bidang
                .setAdapter(new BidangListAdapter(getLayoutInflater(), dataBidangKeahlian));
        dropdown_bidang.forceLayout();

    }

    /**
     * Gives dropdown_program a new adapter over dataProgramKeahlian, which starts the jurusan
     * fetch for its first item.
     */
    public void reBindProgramKeahlianAdapter() {
        //hapus adapter lama
        dropdown_program.setAdapter(null);
        dropdown_program
                .setAdapter(new ProgramListAdapter(getLayoutInflater(), dataProgramKeahlian));
        dropdown_program.forceLayout();

    }




    public void GetDataProv() {


        // The null check lets later calls pass through without fetching again.
        if (authenticationTaskGetProv == null) {
            authenticationTaskGetProv = new SafeAsyncTask<Boolean>() {


                @Override
                public Boolean call() throws Exception {
                    // Nothing is rebound on success because the form reads dataProvinsi only when
                    // it opens. A form opened before this fetch ends has no province spinner.
                    dataProvinsi = bootstrapService.getRawProv();
                    Log.i("datasaku-msg", "start Prov");
                    return true;
                }

                @Override
                protected void onException(final Exception e)
                        throws RuntimeException {
                    // Failures are not shown to the user, and dataProvinsi stays null.
                    if (!(e instanceof RetrofitError)) {
                        Throwable cause = (e.getCause() != null ? e.getCause() : e);

                        if (cause != null) {

                        }

                    }
                }

                @Override
                public void onSuccess(Boolean authSuccess) {

                }

                @Override
                protected void onFinally() throws RuntimeException {

                }
            };

            // GO!
            authenticationTaskGetProv.execute();
        }

    }

    /**
     * Fetches the kabupaten of kodeProv into dataKabupaten; "0" is used at startup and any picked
     * province code afterwards.
     */
    public void GetDataKab( final String kodeProv) {

        // Each call starts a new fetch even while an earlier one is still running.
        if(authenticationTaskGetKab != null) {
            authenticationTaskGetKab = null;
        }
        authenticationTaskGetKab = new SafeAsyncTask<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        // The province code is logged to trace which list was requested.
                        dataKabupaten = bootstrapService.getRawKab(kodeProv);
                        Log.i("verwil getkab->kodeprov", kodeProv);
                        return true;
                    }

                    @Override
                    protected void onException(final Exception e)
                            throws RuntimeException {
                        if (!(e instanceof RetrofitError)) {
                            Throwable cause = (e.getCause() != null ? e.getCause() : e);

                            if (cause != null) {


                            }

                        }
                    }

                    @Override
                    public void onSuccess(Boolean authSuccess) {

                    }

                    @Override
                    protected void onFinally() throws RuntimeException {

                        // Rebinding sits in onFinally, so the kabupaten spinner is rebuilt after
                        // failures as well as successes, from whatever dataKabupaten holds at that
                        // point. The first fetch, from onCreate, ends before any search form has
                        // built that spinner.
                        if (dropdown_kab != null) {
                            reBindKabAdapter();
                        }


                    }
                };

                // GO!
                authenticationTaskGetKab.execute();


    }
    /**
     * Copies text to the clipboard and shows a short centred toast confirming the copy.
     */
    @SuppressLint("NewApi")
    public void copyToClipboard(String copyText) {
        // Below Honeycomb the clipboard takes plain text; newer versions take a ClipData with a
        // label.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Your OTP", copyText);
            clipboard.setPrimaryClip(clip);
        }
        // The toast is centred with a 50-pixel x and y offset.
        Toast toast= Toast.makeText(MenuSekolahActivity.this, "Data teks telah disalin!",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 50, 50);
        toast.show();
    }

    /**
     * putExtra accepts the school only because Sekolah is Serializable or Parcelable; the detail
     * screen reads it under "sekolah".
     */
    public void startDetailSekolahActivity(Sekolah s) {
        Intent i =  new Intent(this, SekolahDetailActivity.class);
        // The extra key must match the one SekolahDetailActivity reads.
        i.putExtra("sekolah",s);
        startActivity(i);
    }


    /**
     * A school without a jurusan list is first completed by getDataJurusan; one that already has
     * it opens at once.
     */
    public void showDetailSekolah(Sekolah s, Integer position) {
       Log.i("datasaku--","masuk showDetailSekolah");
        if(s.getJurusan() == null ) {
            getDataJurusan(s,position);
        }
        else {
            startDetailSekolahActivity(s);
        }

    }
    public boolean isTablet() {
        return UIUtils.isTablet(this);
    }

    //salin kontak sekolah dan kepala sekolah
public void CopyKontakSekolah(Sekolah s){
    // Lines hold the name, kabupaten, principal, principal's phone and school phone, then a
    // trailer. toString is called on the kabupaten and principal, so both must be non-null. A null
    // phone number prints as "null".
    String DataCopy=
            s.getNama()+"\n"+
                    s.getKabupaten().toString()+"\n" +
                    "Nama : "+s.getKepsek().toString()+"\n" +
                    "HP : "+s.getHpkepsek()+"\n"+
                    "Telp : "+s.getNotelp()+"\n"+"\n"+
                    " ..:: DATA SAKU SMK ::..";
    copyToClipboard(DataCopy);
 }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void CallSekolah(final String phoneNumber) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(intent);


    }
    /**
     * Opens the dialer with the principal's number only when the stored user mode is "1";
     * otherwise it shows a refusal toast.
     */
    public void CallKepsek(final String phoneNumber) {

        // The mode is read from LocalData at tap time rather than from the ModeUser field.
        if (!datapencariansekolah.getStringData("UserMode").equalsIgnoreCase("1")) {
            Toaster.showLong(MenuSekolahActivity.this,"Mohon maaf,level akses anda ditolak untuk mendapatkan kontak ini!");

        }else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            startActivity(intent);
        }


    }


    /**
     * Fetches a school's detail and related lists, then opens the detail screen with them
     * attached.
     */
    public void getDataJurusan(final Sekolah s, final int sekolahItemPosition) {
        final String sid =s.getSekolahid();
        Log.i("datasaku--","masuk getDataJurusan"+" sid="+sid);

        new SafeAsyncTask<Boolean>() {

            @Override
            protected void onPreExecute() {
                // Progress is shown for the whole fetch; onException and onFinally hide it.
                progressBar.setVisibility(View.VISIBLE);

            }

            // Four calls run in sequence. The detail takes element 0 of its list, so an empty
            // detail list throws and fails the whole fetch, as any failing call does.
            @Override
            public Boolean call() throws Exception {
                // Retrieving data
                detailDataSekolah = serviceProvider.getService(MenuSekolahActivity.this).getSekolahDetailInfo(sid).get(0);
                jur = serviceProvider.getService(MenuSekolahActivity.this).getSekolahJurusan(sid);
                dudi=serviceProvider.getService(MenuSekolahActivity.this).getSekolahDudi(sid);
                dataBantuan=serviceProvider.getService(MenuSekolahActivity.this).getSekolahBantuan(sid);
                return true;


            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {


                // Updating UI
                progressBar.setVisibility(View.GONE);
                // A school fetched for an earlier tap must not open when this fetch fails.
                detailDataSekolah = null;

                Toaster.showLong(MenuSekolahActivity.this, "Koneksi terputus !");
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = (e.getCause() != null ? e.getCause() : e);

                    if (cause != null) {
                        Toaster.showLong(MenuSekolahActivity.this, "Koneksi terputus !");
                    }

                }
            }

            @Override
            public void onSuccess(Boolean authSuccess) {


            }

            // The jurusan, dudi and bantuan lists are attached only when a detail exists, then the
            // completed school is opened.
            @Override
            protected void onFinally() throws RuntimeException {

                progressBar.setVisibility(View.GONE);
                Log.i("datasaku--","masuk getDataJurusan fnal");
                // detail is missing when loading failed
                if (detailDataSekolah != null) {
                    detailDataSekolah.setJurusan(jur);
                    detailDataSekolah.setDudi(dudi);
                    detailDataSekolah.setBantuan(dataBantuan);

                    Log.i("datasaku--","masuk mau masuk startdetail");
                    startDetailSekolahActivity(detailDataSekolah);
                }
            }
        }.execute();


    }




    /**
     * Copies every stored criterion into the search fields, then restarts loader 0 so loadData
     * uses them. Right after ResetDataPencarian this gives codes "0", empty text and operator ">".
     */
    public void refreshData() {

            // Keys must match those written by the form, the spinners and ResetDataPencarian.
            searchText = datapencariansekolah.getStringData("searchText");
            searchKodeProv = datapencariansekolah.getStringData("kodeProv");
            searchKodeKab = datapencariansekolah.getStringData("kodeKab");
            searchBidang = datapencariansekolah.getStringData("bid");
            searchProgram = datapencariansekolah.getStringData("pid");
            searchPaket = datapencariansekolah.getStringData("jid");
            searchStatus = datapencariansekolah.getStringData("sts");
            searchOpJmlSiswa = datapencariansekolah.getStringData("op_jml_siswa");
            searchJmlSiswa = datapencariansekolah.getStringData("jml_siswa");

            //fkhusus
            FKS = datapencariansekolah.getStringData("FKS");
            FPS = datapencariansekolah.getStringData("FPS");
            FFS = datapencariansekolah.getStringData("FFS");

            // The user mode is re-read here in case it changed since onCreate.
            ModeUser = datapencariansekolah.getStringData("UserMode");

        // refresh data
        getSupportLoaderManager().restartLoader(0, null, this);

    }

    /**
     * Builds a new indefinite summary snackbar after each load. It shows the
     * province/kabupaten/text heading with timing, found and shown counts, and actions to read
     * all, copy, export and close.
     */
    public void showRangkumanPencarian()
    {
        // Every call makes a separate snackbar; it stays up until closed or replaced.
        Snackbar snackbarRangkuman = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarRangkuman.getView();
        layout.setPadding(0, 0, 0, 0);
        View  snackViewRangkuman = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian, null);

        TextView katapencarian = (TextView) snackViewRangkuman.findViewById(R.id.sekolah_kata_pencarian);
        TextView jmlditemukan = (TextView) snackViewRangkuman.findViewById(R.id.sekolah_jumlah_ditemukan);
        TextView jmlditampilkan = (TextView) snackViewRangkuman.findViewById(R.id.sekolah_jumlah_ditampilkan);

        LinearLayout baca_semua_rangkuman = (LinearLayout) snackViewRangkuman.findViewById(R.id.baca_semua_rangkuman);
        LinearLayout salinTeks = (LinearLayout) snackViewRangkuman.findViewById(R.id.salin_teks_rangkuman);
        LinearLayout rangkuman_container = (LinearLayout) snackViewRangkuman.findViewById(R.id.hasil_rangkuman_container);
        LinearLayout btnEmail = (LinearLayout) snackViewRangkuman.findViewById(R.id.ly_kirim_email);
        LinearLayout btnClose = (LinearLayout) snackViewRangkuman.findViewById(R.id.ly_tutup_rangkuman);

        long stopTime = System.nanoTime();
        // Elapsed time runs from loadData's start to now. Nanoseconds are truncated to whole
        // milliseconds and then divided by 1000, so 1,234,567,890 ns becomes 1234 ms, shown as
        // 1.234.
        double elapsedTimeInSeconds = (double)TimeUnit.MILLISECONDS.convert(stopTime - startTime, TimeUnit.NANOSECONDS)/1000.00d;
        String prov_search = datapencariansekolah.getStringData("namaProv");
        String kab_search = datapencariansekolah.getStringData("namaKab");




        // An empty or "0" name becomes "Semua Prov/"; any other name gets "/" appended.
        if(prov_search.equalsIgnoreCase("0")  || prov_search.equalsIgnoreCase("") || prov_search==""){
            prov_search="Semua Prov/";
        }else{
            prov_search=prov_search+"/";
        }

        // The kabupaten name follows the same rule, so with both names empty and text "teknik" the
        // heading reads "Semua Prov/Semua Kab/Kota/teknik (Sekitar 1.234 detik)".
        if(kab_search.equalsIgnoreCase("0")  || kab_search.equalsIgnoreCase("") || kab_search==""){
            kab_search="Semua Kab/Kota/";
        }else{
            kab_search=kab_search+"/";
        }

        katapencarian.setText("");

        // The heading text is read from LocalData, not from searchText, so it reflects the most
        // recently saved form.
        katapencarian.setText(prov_search+kab_search+datapencariansekolah.getStringData("searchText")+" (Sekitar "+String.valueOf(elapsedTimeInSeconds)+" detik)");



        jmlditemukan.setText(String.valueOf(dataDitemukan)+" SMK");
        jmlditampilkan.setText(String.valueOf(jmlhasilpencarian)+" SMK");
        // Each summary's copy text starts from its own heading; bacaSemuaRangkuman appends the rows.
        final String judulRangkuman=prov_search+kab_search+datapencariansekolah.getStringData("searchText")+"; "
                +String.valueOf(jmlhasilpencarian)+" SMK; ";
        copyText=judulRangkuman;

        // Read-all fills the container with the breakdown rows and hides its own button, so it
        // expands the view only once per summary.
        baca_semua_rangkuman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bacaSemuaRangkuman(rangkuman_container);
                baca_semua_rangkuman.setVisibility(View.GONE);
            }
        });
        // Closing sets "stateButtonSearchClicked" back to "0", undoing the "1" that Cari stored.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datapencariansekolah.saveData("stateButtonSearchClicked", "0");
               snackbarRangkuman.dismiss();
            }
        });
        // Copy rebuilds copyText from this summary's heading. If the breakdown was not yet
        // visible, the rows built for the text are removed again, so copying does not expand the
        // view.
        salinTeks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int cek_dulu=rangkuman_container.getChildCount();
                // Resetting first keeps repeated copies from stacking the breakdown text more than
                // once.
                copyText=judulRangkuman;
                bacaSemuaRangkuman(rangkuman_container);
                // A count of 0 before the call means the view was collapsed, so it is restored to
                // that state.
                if(cek_dulu==0){
                    rangkuman_container.removeAllViews();
                }
                copyToClipboard(copyText);
            }
           });

        // The export writes the current result list to CSV and offers to share it.
        btnEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doExportCSV();
            }
        });

        // The summary layout is inserted at index 0 of the snackbar's own layout, as the search
        // form is.
        layout.addView(snackViewRangkuman, 0);
        snackbarRangkuman.show();
        datapencariansekolah.saveData("snackbar", "rangkuman_pencarian");

    }

    /**
     * Rebuilds the breakdown rows in container from the first result row's rangkuman1 and
     * rangkuman2 lists and appends each row to copyText. dataSekolah must be non-null.
     */
    public void bacaSemuaRangkuman(LinearLayout container)
    {
        // Clearing first lets repeated calls replace rows rather than add to them. copyText is not
        // reset here; callers do that.
        if(container.getChildCount() > 0 )
            container.removeAllViews();

        // A blank spacer row always comes first, even when there are no results.
        View row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
        TextView varname = (TextView) row_data.findViewById(R.id.varname);
        TextView varvalue = (TextView) row_data.findViewById(R.id.varvalue);
        varname.setText("");
        varvalue.setText("");
        container.addView(row_data);

        // Both breakdowns come only from the first result row, like the found count in loadData.
        if(dataSekolah.size() > 0 )
        {
            //rangkuman 1
            if(dataSekolah.get(0).getRangkuman1() != null){

                row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
                varname = (TextView) row_data.findViewById(R.id.varname);
                varvalue = (TextView) row_data.findViewById(R.id.varvalue);
                varname.setText("Per Bidang Keahlian :");
                varname.setTypeface(varname.getTypeface(), Typeface.BOLD);
                varvalue.setText("");
                container.addView(row_data);

                // For example, with heading "Semua Prov/Semua Kab/Kota/; 50 SMK; ", a row named A
                // with value 12 makes copyText end "A : 12 SMK; ".
                for(int i=0; i<dataSekolah.get(0).getRangkuman1().size(); i++)
                {
                    Rangkuman r = dataSekolah.get(0).getRangkuman1().get(i);

                    row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
                    varname = (TextView) row_data.findViewById(R.id.varname);
                    varvalue = (TextView) row_data.findViewById(R.id.varvalue);
                    varname.setText(String.valueOf(r.getVarname()));
                    varvalue.setText(r.getVarvalue()+" SMK");
                    // The copy text uses the same name and value shown on screen, separated by " :
                    // " and ended by "; ".
                    copyText=copyText+r.getVarname()+" : "+r.getVarvalue()+" SMK; ";

                    container.addView(row_data);
                }
                // A blank row separates the bidang section from the province section.
                row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
                varname = (TextView) row_data.findViewById(R.id.varname);
                varvalue = (TextView) row_data.findViewById(R.id.varvalue);
                varname.setText("");
                varvalue.setText("");
                container.addView(row_data);
            }
            //rangkuman 2
            if(dataSekolah.get(0).getRangkuman2() != null)
            {
                row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
                varname = (TextView) row_data.findViewById(R.id.varname);
                varvalue = (TextView) row_data.findViewById(R.id.varvalue);
                varname.setText("Per Provinsi :");
                varname.setTypeface(varname.getTypeface(), Typeface.BOLD);
                varvalue.setText("");
                container.addView(row_data);

                // The province section has a bold header and one row per entry but no trailing
                // spacer.
                for(int i=0; i<dataSekolah.get(0).getRangkuman2().size(); i++)
                {
                    Rangkuman r = dataSekolah.get(0).getRangkuman2().get(i);

                    row_data = getLayoutInflater().inflate(R.layout.sekolah_popup_hasil_pencarian_item, null);
                    varname = (TextView) row_data.findViewById(R.id.varname);
                    varvalue = (TextView) row_data.findViewById(R.id.varvalue);
                    varname.setText(String.valueOf(r.getVarname()));
                    varvalue.setText(r.getVarvalue()+" SMK");

                    // Province rows are appended to copyText in the same format as bidang rows.
                    copyText=copyText+r.getVarname()+" : "+r.getVarvalue()+" SMK; ";
                    container.addView(row_data);
                }
            }
        }
    }


    /**
     * "0" stands for no filter on the id fields and "" for no text or name. showRangkumanPencarian
     * reads either value in the province and kabupaten names as "Semua". The drawer screen's form
     * stores the same defaults when it opens.
     */
    public static void ResetDataPencarian(LocalData datapencariansekolah) {
        // Static so the drawer screen can reset the same keys with only its own LocalData.
        datapencariansekolah.saveData("kodeProv", "0");
        datapencariansekolah.saveData("kodeKab", "0");
        datapencariansekolah.saveData("searchText", "");
        datapencariansekolah.saveData("bid", "0");
        datapencariansekolah.saveData("pid", "0");
        datapencariansekolah.saveData("jid", "0");
        datapencariansekolah.saveData("sts", "0");
        datapencariansekolah.saveData("jml_siswa", "");
        // ">" is the same value Cari stores when the operator toggle is checked.
        datapencariansekolah.saveData("op_jml_siswa", ">");
        datapencariansekolah.saveData("FKS", "");
        datapencariansekolah.saveData("FPS", "");
        datapencariansekolah.saveData("FFS", "");
        datapencariansekolah.saveData("namaProv", "");
        datapencariansekolah.saveData("namaKab", "");

        // The search form's onShown callback later overwrites this value.
        datapencariansekolah.saveData("snackbar", "rangkuman");

    }


    /** export data to csv */
    private void doExportCSV() {
        // A new task is created for each tap, because an AsyncTask instance runs only once.
        ExportDatabaseCSVTask task = new ExportDatabaseCSVTask();
        task.execute();
    }

    /**
     * Writes a header and one row per result to DATA_SMK.csv in the external Download folder, then
     * offers the file through a share chooser. A progress dialog covers the work.
     */
    private class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The dialog belongs to this task and is dismissed in onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(MenuSekolahActivity.this);

        /**
         * Set in doInBackground and used for the FileProvider URI.
         */
        File file=null;
        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Exporting database...");
            this.dialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        @SuppressWarnings({ "resource" })
        @Override
        protected Boolean doInBackground(final String... args) {
            // The folder is created when missing. If that fails, creating the file throws an
            // IOException, which is caught below and returns false.
            File exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download", "");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            // The file name is fixed and FileWriter truncates it, so each export replaces the
            // previous one.
            file = new File(exportDir, "DATA_SMK.csv");
            try {
                file.createNewFile();
                // The writer is closed on each path inside the try before it returns.
                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                // Seventeen columns; each row array below must keep this exact order.
                String arrStr1[] = {"Sekolah_id","Provinsi","Kab/Kota","NPSN","Nama SMK","Kepala Sekolah","No.Hp Kepala Sekolah", "Paket Keahlian","No.Telp","Email","Fax","Website","Jumlah Total Siswa","Jumlah Total Guru","Daya Listrik","Rombel","Alamat"};
                csvWrite.writeNext(arrStr1);

                // With no list, only the header is written and false brings up the
                // storage-permission toast.
                if (dataSekolah == null) {
                        csvWrite.close();
                        return false;
                } else {
                    // An empty list writes a header-only file and returns true without opening the
                    // chooser.
                    if (dataSekolah.size() > 0) {
                        for (int i = 0; i < dataSekolah.size(); i++) {
                            Sekolah dataCetak = dataSekolah.get(i);
                            // Jurusan names are joined with a leading carriage return each, so A
                            // and B give "\rA\rB"; a school with no list gets "data kosong".
                            String str_jur = "";

                                List<Jurusan> datajurusan = dataCetak.getJurusan();
                                if (datajurusan != null) {
                                    for (int k = 0; k < datajurusan.size(); k++) {
                                        str_jur = str_jur + "\r" + datajurusan.get(k).getNama();
                                    }
                                } else {
                                    str_jur = "data kosong";
                                }


                            String arrStr[] = {dataCetak.getSekolahid(),dataCetak.getProvinsi(),dataCetak.getKabupaten(),dataCetak.getNpsn(),dataCetak.getNama(),dataCetak.getKepsek(),dataCetak.getHpkepsek(),str_jur,dataCetak.getNotelp(),dataCetak.getEmail(),dataCetak.getNofax(),dataCetak.getWebsite(),dataCetak.getJmlsiswa(),dataCetak.getGuru(),dataCetak.getDaya_listrik(),dataCetak.getRombel(),dataCetak.getAlamat()};
                            csvWrite.writeNext(arrStr);

                        }

                        // Closing before sharing flushes the whole file before another app reads
                        // it.
                        csvWrite.close();
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/csv");

                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws.
                        Uri fileCsvURI = FileProvider.getUriForFile(
                                MenuSekolahActivity.this,
                                getString(R.string.file_provider_authority),
                                file );
                        emailIntent.putExtra(Intent.EXTRA_STREAM, fileCsvURI);
                        startActivity(Intent.createChooser(emailIntent, "Pilih Email/Teks Messenger Yang Akan Anda Gunakan!"));

                    } else {
                        // Closed here so the header-only file is complete.
                        csvWrite.close();
                    }
                }
            } catch (IOException e) {
                // The error is logged and false brings up the failure toast.
                Log.e("CariuselActivity", e.getMessage(), e);
                return false;
            }
            return true;
        }

        // can use UI thread here
        @Override
        protected void onPostExecute(final Boolean success) {
            // Dismisses only a dialog that is still showing.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Success shows a completion toast; failure tells the user to allow storage access in
            // the device settings.
            if (success) {
                Toast.makeText(MenuSekolahActivity.this, "Proses Mengunduh Data Selesai.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MenuSekolahActivity.this, "Data gagal disimpan! Silahkan Memeriksa Ke PENGATURAN Aplikasi pada Divice anda untuk mengijinkan Aplikasi Data Saku mengakses ruang PENYIMPANAN!", Toast.LENGTH_LONG).show();

            }
        }
    }

}
