/*
 * Shows one Bantuan, passed as a Serializable extra under "bantuan", with its name and year as a
 * header, then fetches its per-province recipient rows in the background. Each fetched row becomes
 * a clickable line in a LinearLayout. onCreate must inject fields, find views and set the inflater
 * before starting the fetch, because the background call reads serviceProvider and bantuan, and
 * onFinally reads progressBar and inflater. The fetched list lives in dataBantuanProvinsi, which
 * buildView and showDetailPenerimaBantuan both index by row position.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.DetailBantuanListAdapter;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class BantuanDetailActivity extends BootstrapActivity {

	@Inject
    protected LogoutService logoutService;

    protected List<Provinsi> dataProvinsi;
    /**
     * Written by the background call and left null when it fails. buildView treats null as nothing
     * to show.
     */
    protected List<Bantuan> dataBantuanProvinsi;	
    protected Bantuan bantuan ;
    protected ProgressBar progressBar;
    protected TextView judul_bantuan,tahun_bantuan;
    protected LinearLayout detail_bantuan_provinsi;
    LayoutInflater inflater;
    DetailBantuanListAdapter detailBantuanListAdapter;
    protected LocalData localData;
    
    
    @Inject
    protected BootstrapServiceProvider serviceProvider;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before the content view is set, so this comes ahead of
    	// super.onCreate and setContentView.
    	requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    	super.onCreate(savedInstanceState);
        
        // Fills serviceProvider and logoutService before anything below reads them.
        BootstrapApplication.component().inject(this);
        if (isTablet()) {
            setContentView(R.layout.bantuan_detail_data_layout);
        } else {
            setContentView(R.layout.bantuan_detail_data_layout);
        }
        
        
        this.judul_bantuan = (TextView) findViewById(R.id.judul_bantuan);
        this.tahun_bantuan = (TextView) findViewById(R.id.tahun_bantuan);
        this.detail_bantuan_provinsi = (LinearLayout)findViewById(R.id.detail_bantuan_provinsi);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        
        this.localData = new LocalData(getBaseContext());        
        
        // Header text is set only when the launch carries extras, and it is upper-cased from the
        // Bantuan's name and year.
        if (getIntent() != null && getIntent().getExtras() != null) {
        	bantuan = ((Bantuan) getIntent().getExtras().getSerializable("bantuan"));
        	getSupportActionBar().setTitle("PENERIMA BANTUAN PER PROVINSI");
        	judul_bantuan.setText(bantuan.getNama().toUpperCase());
        	tahun_bantuan.setText(bantuan.getTahun().toUpperCase());
        	
        }
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        
        // Kept in a field because buildView runs later, from the async task's onFinally, and
        // inflates rows with it.
        this.inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
       
        
        // The bar stays visible until onFinally hides it, which happens on both success and
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        getDataRekapPenerimaBantuanProvinsi();
    }
    
    private boolean isTablet() {
        return UIUtils.isTablet(this);
    }
    
    /**
     * Runs the request off the UI thread through SafeAsyncTask. The result is stored in the field
     * instead of being returned, so onSuccess has nothing to do and all UI work happens in
     * onFinally.
     */
    protected void getDataRekapPenerimaBantuanProvinsi() {
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
            	dataBantuanProvinsi = serviceProvider.getService(BantuanDetailActivity.this).getDataJumlahPenerimaBantuanProvinsi(bantuan.getId());
						return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // RetrofitError failures get no message here. Other exceptions show the message of
                // their cause, or their own message when there is no cause, in a toast and in the
                // debug log.
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                    	 Toaster.showLong(BantuanDetailActivity.this, "error bro,"+ cause.getMessage());
                    	Log.d("ERROR_REQUEST_DATA",String.valueOf(cause.getMessage()));	                   
                    }
                }
            }

            @Override
            public void onSuccess(final Boolean authSuccess) {
            	
            }

            @Override
            protected void onFinally() throws RuntimeException {            	
                    // Runs after success and failure alike, so buildView either adds the rows or
                    // returns early on a null list.
                    progressBar.setVisibility(View.GONE);
                    buildView();
            }
        }.execute();
    }
    
    /**
     * Inflates one detail_bantuan_list_item per fetched entry, fills in the variable name and
     * recipient count, and appends the row to detail_bantuan_provinsi. An empty list adds nothing.
     * Rows are appended, not replaced, so each call adds a full new set.
     */
    private void buildView () {
    	LinearLayout rowView;
    	rowView = (LinearLayout) inflater.inflate(R.layout.spliter,	null);
    	// nothing to show when the request failed
    	if (dataBantuanProvinsi == null) {
    		return;
    	}
    	for (int i = 0; i < dataBantuanProvinsi.size(); i++) {
			rowView = (LinearLayout) inflater.inflate(R.layout.detail_bantuan_list_item,	null);
			rowView.setBackgroundColor(getResources().getColor(R.color.white));
	        TextView varname = (TextView) rowView.findViewById(R.id.varname);
	        TextView varvalue1 = (TextView) rowView.findViewById(R.id.varvalue1);
	        TextView detailAction = (TextView) rowView.findViewById(R.id.detail_action);
	        
			varname.setText(dataBantuanProvinsi.get(i).getVariable());
			varvalue1.setText(dataBantuanProvinsi.get(i).getJumlah_penerima());
			// The anonymous listeners need a final copy of the loop index. Each row keeps its own
			// value, e.g. the third row always opens entry 2.
			final int index = i;
			
			// The name, the count, the action label and the whole row all call the same handler,
			// so a tap anywhere on the row opens the same entry.
			varname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDetailPenerimaBantuan(index);
				}
			});
			
			varvalue1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDetailPenerimaBantuan(index);	
				}
			});
			
			detailAction.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDetailPenerimaBantuan(index);	
				}
			});
			
			rowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDetailPenerimaBantuan(index);
				}
			});
			
			detail_bantuan_provinsi.addView(rowView);
			
		}
    }
        
    /**
     * Toasts the entry's variable, then starts BantuanDetailProvinsiActivity with the same list
     * entry under both "bantuan" and "provinsi". That activity reads "bantuan" for its header,
     * province code and id.
     */
    public void showDetailPenerimaBantuan(int position) {
    	
    	Toast.makeText(getApplicationContext(), dataBantuanProvinsi.get(position).getVariable(), Toast.LENGTH_SHORT).show();
    	Intent i = new Intent(this, BantuanDetailProvinsiActivity.class);
    	i.putExtra("bantuan", dataBantuanProvinsi.get(position));
    	i.putExtra("provinsi", dataBantuanProvinsi.get(position));
    	startActivity(i);
    }
    
}
