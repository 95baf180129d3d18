/*
 * Shows the list of aid items (Bantuan) fetched from the service and opens a detail screen for a
 * tapped row. onCreate injects dependencies, wires swipe-to-refresh and row clicks, then starts
 * loader 0. onCreateLoader shows the progress bar, clears the adapter and returns a loader whose
 * loadData stores the fetched list in the dataBantuan field. onLoadFinished builds the adapter
 * from that field rather than from its data argument. A swipe restarts loader 0, and
 * showDetailBantuan indexes dataBantuan by the clicked row, so that field has to back whatever the
 * list shows.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.DaftarBantuanListAdapter;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists aid programmes (Bantuan) through a support Loader with id 0. A swipe on the list restarts
 * that same loader to fetch again.
 */
public class MenuBantuanActivity extends BootstrapActivity implements LoaderManager.LoaderCallbacks<List<Bantuan>> {
    /**
     * Assigned by injectMembers during the inject call in onCreate, and read inside loadData to
     * reach the service.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Created on the first onLoadFinished after the adapter was cleared, and only notified while
     * it stays set on the list.
     */
    protected DaftarBantuanListAdapter bantuanListAdapter;

    @Inject
    BootstrapService bootstrapService;

    protected ListView databantuan_listview;
    protected ProgressBar progressBar;
    protected LocalData saveData;


    protected SwipeRefreshLayout swipeRefreshLayoutDataBantuan;
    /**
     * Written on the loader's background thread by loadData, then read on the UI thread by the
     * adapter and by showDetailBantuan.
     */
    protected List<Bantuan> dataBantuan;
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set, so this
        // comes first.
        requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );
        super.onCreate(savedInstanceState);
        // Injection has to come before initLoader, because the loader reads serviceProvider.
        BootstrapApplication.component().inject(this);
        if(isTablet())
            setContentView(R.layout.menu_bantuan_activity_layout);
        else
            setContentView(R.layout.menu_bantuan_activity_layout);

        saveData=new LocalData(MenuBantuanActivity.this);
        progressBar=(ProgressBar)findViewById(R.id.pb_loading);

        swipeRefreshLayoutDataBantuan=(SwipeRefreshLayout)findViewById(R.id.refresh_data_bantuan);
        swipeRefreshLayoutDataBantuan.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, since onCreateLoader shows progressBar as
                // the loading indicator instead.
                swipeRefreshLayoutDataBantuan.setRefreshing(false);
                refreshData();
            } });

        databantuan_listview=(ListView)findViewById(R.id.data_bantuan_listview);
        databantuan_listview.setDivider(null);
        databantuan_listview.setDividerHeight(0);


        databantuan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDetailBantuan(position);
            }
        });
        // Id 0 is shared with refreshData, which restarts this loader rather than creating a
        // second one.
        getSupportLoaderManager().initLoader(0, null, this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    public boolean isTablet() {
        return UIUtils.isTablet(this);
    }
    public BootstrapServiceProvider getParentService(){
        return serviceProvider;
    }
    @Override
    public Loader<List<Bantuan>> onCreateLoader(int id, Bundle args) {
        // Returned when the fetch is cancelled, so the loader delivers an empty list instead of
        // null.
        final List<Bantuan> items = Collections.emptyList();
        progressBar.setVisibility(View.VISIBLE);
        // With the adapter cleared, onLoadFinished takes its else branch and wraps the newly
        // assigned dataBantuan list. Notifying the old adapter would leave it showing the previous
        // list object.
        databantuan_listview.setAdapter(null);
        return new ThrowableLoader<List<Bantuan>>(this,items) {
            @Override
            public List<Bantuan> loadData() throws Exception {
                try {
                    if(MenuBantuanActivity.this!=null)
                        dataBantuan=serviceProvider.getService(MenuBantuanActivity.this).getSeluruhDaftarBantuan();
                    // A null reply from the service becomes an empty list before it is delivered.
                    return dataBantuan!=null ? dataBantuan : Collections.<Bantuan>emptyList();
                } catch (OperationCanceledException e) {
                    if(MenuBantuanActivity.this!=null)
                        MenuBantuanActivity.this.finish();
                    return items;
                }
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Bantuan>> loader, List<Bantuan> data) {
        // Reached only when no onCreateLoader ran since the adapter was last set, so the adapter
        // still wraps the current dataBantuan.
        if(databantuan_listview.getAdapter()!=null){
            bantuanListAdapter.notifyDataSetChanged();
        }
        else{
            // The adapter reads the dataBantuan field, which holds the same list that loadData
            // returned.
            bantuanListAdapter = new DaftarBantuanListAdapter(getLayoutInflater(),dataBantuan,this);
            databantuan_listview.setAdapter(bantuanListAdapter);
        }
        progressBar.setVisibility(View.GONE);
        databantuan_listview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<List<Bantuan>> loader) {
    }
    public void refreshData(){
        getSupportLoaderManager().restartLoader(0, null, this);
    }
    public void showDetailBantuan(int position){
        // position indexes dataBantuan, so the row order must match that list. The tapped item
        // goes to BantuanDetailActivity under the extra key "bantuan".
        Toast.makeText(getApplicationContext(),dataBantuan.get(position).getNama(),Toast.LENGTH_SHORT).show();
        Intent i=new Intent(this,BantuanDetailActivity.class);
        i.putExtra("bantuan",dataBantuan.get(position));
        startActivity(i);
    }
}
