/*
 * Lists province summaries (Provinsi) through loader 0, with the same load, refresh and adapter
 * cycle as the aid list. Tapping a province calls showDetailProv. It fetches that province's
 * regencies and skill fields on a background task, attaches them to the cached Provinsi at that
 * position and opens ProvinsiDetailActivity. Results pass between threads through fields:
 * dataProvinsi is written by the loader, and dataKabupaten and dataBidang are written by the
 * task's call and read in onFinally. CallProv hands a phone number to the dialer.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.ui.adapter.RekapProvinsiListAdapter;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class MenuRekapProvinsiActivity extends BootstrapActivity implements LoaderManager.LoaderCallbacks<List<Provinsi>> {
    @Inject
    BootstrapServiceProvider serviceProvider;

    @Inject
    BootstrapService bootstrapService;

    /**
     * Set on the first onLoadFinished after the adapter was cleared, and notified on later loads
     * while it stays set.
     */
    protected RekapProvinsiListAdapter rekapProvinsiListAdapter;
    /**
     * The list from the most recent load. It backs the adapter and is indexed by position in
     * showDetailProv.
     */
    protected List<Provinsi> dataProvinsi;
    /**
     * Overwritten by each showDetailProv fetch, and set to null when that fetch fails.
     */
    protected List<Kabupaten> dataKabupaten;
    /**
     * Filled alongside dataKabupaten, and copied onto the chosen province in onFinally.
     */
    protected List<BidangKeahlian> dataBidang;
    protected List<Provinsi> dataNasional;
    protected List<Rangkuman> dataRangkuman;
    protected RekapProvinsiListAdapter adapter;
    protected ListView datarekap_listview;
    protected ProgressBar progressBar;


    protected SwipeRefreshLayout swipeRefreshLayoutDataRekapProvinsi;
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, as Android requires for window features.
        requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );
        super.onCreate(savedInstanceState);
        // Injection happens before initLoader so that loadData can reach serviceProvider.
        BootstrapApplication.component().inject(this);
        if(isTablet())
            setContentView(R.layout.menu_rekap_provinsi_activity_layout);
        else
            setContentView(R.layout.menu_rekap_provinsi_activity_layout);

        if(!isTablet()){

        }

        progressBar=(ProgressBar)findViewById(R.id.pb_loading);
        datarekap_listview=(ListView)findViewById(R.id.data_rekap_provinsi_listview);



        swipeRefreshLayoutDataRekapProvinsi=(SwipeRefreshLayout)findViewById(R.id.refresh_data_rekap_provinsi);
        swipeRefreshLayoutDataRekapProvinsi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden, and onCreateLoader shows progressBar while loader 0
                // reloads.
                swipeRefreshLayoutDataRekapProvinsi.setRefreshing(false);
                getSupportLoaderManager().restartLoader(0, null, MenuRekapProvinsiActivity.this);
            } });

        getSupportLoaderManager().initLoader(0, null, this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    public boolean isTablet() {
        return UIUtils.isTablet(this);
    }
    @Override
    public Loader<List<Provinsi>> onCreateLoader(int id, Bundle args) {
        final List<Provinsi> items = Collections.emptyList();
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the adapter forces onLoadFinished to build a new adapter over the newly
        // assigned dataProvinsi.
        datarekap_listview.setAdapter(null);

        return new ThrowableLoader<List<Provinsi>>(this,items) {
            @Override
            public List<Provinsi> loadData() throws Exception {
                try {
                    if(MenuRekapProvinsiActivity.this!=null)
                        dataProvinsi=serviceProvider.getService(MenuRekapProvinsiActivity.this).getProfilProv();
                    // A null reply becomes an empty list.
                    return dataProvinsi!=null ? dataProvinsi : Collections.<Provinsi>emptyList();
                } catch (OperationCanceledException e) {
                    if(MenuRekapProvinsiActivity.this!=null)
                        MenuRekapProvinsiActivity.this.finish();
                    return items;
                }
            }
        };
    }


    @Override
    public void onLoadFinished(Loader<List<Provinsi>> loader, List<Provinsi> data) {
        if(datarekap_listview.getAdapter()!=null){
            rekapProvinsiListAdapter.notifyDataSetChanged();
        }
        else{
            // The adapter wraps the dataProvinsi field that loadData set.
            rekapProvinsiListAdapter = new RekapProvinsiListAdapter(getLayoutInflater(),dataProvinsi,this);
            datarekap_listview.setAdapter(rekapProvinsiListAdapter);
        }
        progressBar.setVisibility(View.GONE);
        datarekap_listview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<List<Provinsi>> loader) {
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in. Uri.fromParts builds a tel: URI
     * with the number as its scheme-specific part.
     */
    public void CallProv(String phoneNumber){
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null));
        startActivity(intent);
    }
    /**
     * position must index dataProvinsi, the list that prov came from, because onFinally writes the
     * fetched lists onto dataProvinsi.get(position).
     */
    public void showDetailProv(final Provinsi prov,final int position){

        final String kodeprov = prov.getKode() ;


        // Results leave call() through fields, not its Boolean, so onSuccess has nothing to do.
        new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public Boolean call() throws Exception{
                // Both requests use the same province code. If the first one throws, the second
                // never runs and dataKabupaten would still hold an earlier province's list.
                dataKabupaten= serviceProvider.getService(MenuRekapProvinsiActivity.this).getProfileKabupaten(kodeprov);
                dataBidang= serviceProvider.getService(MenuRekapProvinsiActivity.this).getBidangKeahlianProvinsi(kodeprov);
                return true;
            }
            @Override
            protected void onException(final Exception e) throws RuntimeException {
                progressBar.setVisibility(View.GONE);
                // Lists fetched for an earlier province must not open with this one.
                dataKabupaten = null;
                Toaster.showLong(MenuRekapProvinsiActivity.this, "Koneksi terputus !");
                if (e instanceof RetrofitError) {

                } else {

                    // Falls back to the exception itself when it carries no cause.
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;

                    if (cause != null) {
                        Toaster.showLong(MenuRekapProvinsiActivity.this, "Koneksi terputus !");
                    }
                }
            }
            @Override
            public void onSuccess(Boolean authSuccess) {

            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Hides the progress bar on both the success path and the failure path.
                progressBar.setVisibility(View.GONE);
                // the province's lists could not be loaded
                if (dataKabupaten == null) {
                    return;
                }
                // The fetched lists are stored on the cached Provinsi so that the Intent extra
                // carries them to the detail screen.
                dataProvinsi.get(position).setDaftarKabupaten(dataKabupaten);
                dataProvinsi.get(position).setDaftarBidangKeahlian(dataBidang);
                dataProvinsi.get(position).setDataRangkuman(dataRangkuman);
                startDetailProvinsiActivity(dataProvinsi.get(position));
            }
        }.execute();

    }
    public void startDetailProvinsiActivity(Provinsi provinsi){
        Intent i = new Intent(this, ProvinsiDetailActivity.class);
        // ProvinsiDetailActivity receives the province under the key "provinsi".
        i.putExtra("provinsi",provinsi);
        startActivity(i);
    }
}
