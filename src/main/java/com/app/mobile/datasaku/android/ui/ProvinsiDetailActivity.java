/*
 * Builds a province detail screen with two tabs: a profile made of tables and pie charts stacked
 * in one container, and a list of the province's kabupaten/kota. onCreate reads the province from
 * the intent extras and starts a background task that fetches summary rows and, only for users
 * whose region check passes, aid data. When the task ends, onFinally appends every section to
 * mainContainer in a fixed order. While building, the table and legend methods also append
 * plain-text lines to shared copy buffers. Two indefinite Snackbars offer copy, screenshot and
 * usulan panels, and flag fields let touch and back handling dismiss them.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.Constants;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.ProfileKabupatenListAdapter;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.PemanfaatanBantuan;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.ui.model.UsulanKebutuhan;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.ScreenshotUtils;
import com.app.mobile.datasaku.android.util.Toaster;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Expects a Serializable extra named "provinsi"; the builders below read its fields directly.
 */
public class ProvinsiDetailActivity extends BootstrapActivity {



    @Inject
    protected BootstrapServiceProvider serviceProvider;

    @Inject
    protected LogoutService logoutService;
    /**
     * Set once in onCreate from the intent; onFinally stores the downloaded summary rows back into
     * it with setDataRangkuman, and addViewProfilUmum then reads them from here.
     */
    protected Provinsi provinsi;
    protected TabHost tabHost;
    /**
     * Filled on the background thread by call() and copied into provinsi in onFinally before any
     * view reads it. Stays null when the request threw before assignment.
     */
    protected List<Rangkuman> dataRangkuman;
    /**
     * Only requested when getIsInRestrictArea returns 0, otherwise it stays null.
     */
    protected List<PemanfaatanBantuan> dataPemanfaatanBantuan;
    protected List<BidangKeahlian> dataBidang;
    /**
     * Read from the LocalData key "UserMode" in onCreate; getIsInRestrictArea compares it with
     * "1".
     */
    public String modeUser;
    public LocalData localData;
    /**
     * Obtained in onCreate. Every builder inflates with a null parent, so the XML root's layout
     * attributes are not applied and mainContainer supplies default params when the view is added.
     */
    LayoutInflater inflater;
    protected ProgressBar progressBar;

    /**
     * Set only by BuildChart; BuildViewLegendChart reads its data colors, so BuildChart must run
     * first. The other two chart builders use local variables of the same name and leave this
     * field untouched.
     */
    protected PieChart mChart;
    protected LinearLayout container;
    protected ListView listKabupaten;
    /**
     * Holds every section of the Profil tab in the order the builders are called; takeScreenshot
     * captures it.
     */
    public LinearLayout mainContainer;
    /**
     * Both are shown with LENGTH_INDEFINITE and set to null by their dismiss callbacks, so code
     * must test the matching flag before touching them.
     */
    private Snackbar snackbartableaction,snackbartableusulankabupaten;
    /**
     * Set true right after show() and false in the dismiss callback; dispatchTouchEvent,
     * onBackPressed and the toggle methods use them to know which Snackbar is on screen.
     */
    protected boolean snackbartableactionisShow = false,snackbartableusulankabupatenisShow = false;
    /**
     * Plain-text buffers filled while views are built: copyTextAll gets every copied section,
     * copyTextDataTabel the status table, copyTextDataBidang the bidang list.
     * copyTextProfilKabKota has no initial value and is rebuilt per kabupaten by
     * setStringCopyDataProfilKabKota.
     */
    protected String copyTextAll = "", copyTextDataTabel = "", copyTextDataBidang = "",copyTextProfilKabKota;
    /**
     * Selects the buffer doCopy uses: 0 all, 1 status table, 2 bidang list, 3 kabupaten profile.
     */
    protected int targetCopy = 0;

    /**
     * One color per slice of the internet chart, in entry order: the first for "Ya", the second
     * for "Tidak".
     */
    public static final int[] MATERIAL_COLORS_PERBANDINGAN = {
            ColorTemplate.rgb("#FF0000"),
            ColorTemplate.rgb("##708090")
    };


    /**
     * Thirteen colors shared by the bidang and top bidang usaha charts. Legend row i reads entry i
     * of the chart's color array, which holds these values in this order.
     */
    public static final int[] MATERIAL_BIDANG_COLORS = {
            ColorTemplate.rgb("#FF0000"),
            ColorTemplate.rgb("#3333FF"),
            ColorTemplate.rgb("#6d4c41"),
            ColorTemplate.rgb("#00FF00"),
            ColorTemplate.rgb("#FF00FF"),
            ColorTemplate.rgb("#0F0F0F"),
            ColorTemplate.rgb("#9400D3"),
            ColorTemplate.rgb("#00FFFF"),
            ColorTemplate.rgb("#FF8000"),
            ColorTemplate.rgb("#008000"),
            ColorTemplate.rgb("##708090"),
            ColorTemplate.rgb("#F5F5DC"),
            ColorTemplate.rgb("#CCCCCC")
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Injection fills serviceProvider here; loadProfilUmumProvinsi needs it, so this must run
        // before the load starts.
        BootstrapApplication.component().inject(this);

        setContentView(R.layout.provinsi_detail_data);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        localData = new LocalData(this);
        modeUser = localData.getStringData("UserMode");
        TabHost host = (TabHost) findViewById(R.id.provinsi_detail_tabhost);


        // setup() is required before addTab when the TabHost is found by id rather than hosted by
        // a TabActivity.
        host.setup();
        inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainContainer = (LinearLayout) findViewById(R.id.bidang_tab1_container);

        // halaman Profil->tab1
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Starts the asynchronous load; the tabs below are added meanwhile, and the profile
            // content is appended when the task finishes.
            provinsi = (Provinsi) getIntent().getExtras().getSerializable("provinsi");
            getSupportActionBar().setTitle(provinsi.getNama());
            loadProfilUmumProvinsi();


        }



        TabHost.TabSpec spec1 = host.newTabSpec("Profil");
        spec1.setContent(R.id.tab1);
        spec1.setIndicator("Profil");
        host.addTab(spec1);


        // Relies on provinsi read from the extras above. The Kab/Kota tab is only added when the
        // province has at least one kabupaten; buildViewTab2 applies a matching size check before
        // filling its list.
        if(provinsi.getDaftarKabupaten()!=null && provinsi.getDaftarKabupaten().size() > 0) {
            spec1 = host.newTabSpec("Kab/Kota");
            spec1.setContent(R.id.tab2);
            spec1.setIndicator("Kab/Kota");
            host.addTab(spec1);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
    }





    @Override
    public boolean dispatchTouchEvent(MotionEvent touchEvent) {
        // Only a finger going down is checked. The event is still passed to super at the end, so
        // the view under the finger also receives the touch.
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if(snackbartableactionisShow) {
                Rect sRect = new Rect();
                snackbartableaction.getView().getHitRect(sRect);

                // A touch inside the Snackbar's hit rect keeps it open so its own buttons can be
                // pressed.
                if (!sRect.contains((int) touchEvent.getX(), (int) touchEvent.getY())) {
                    snackbartableaction.dismiss();
                }
            }
            // The two checks run independently, so one tap outside can close both Snackbars.
            if(snackbartableusulankabupatenisShow) {
                Rect sRect = new Rect();
                snackbartableusulankabupaten.getView().getHitRect(sRect);

                if (!sRect.contains((int) touchEvent.getX(), (int) touchEvent.getY())) {
                    snackbartableusulankabupaten.dismiss();
                }
            }

        }

        return super.dispatchTouchEvent( touchEvent );
    }



    @Override
    public void onBackPressed() {
        // Back closes one Snackbar per press, the action panel first; only when neither is showing
        // does the activity handle back normally.
        if(snackbartableactionisShow) {
            snackbartableaction.dismiss();
        }else if(snackbartableusulankabupatenisShow) {
            snackbartableusulankabupaten.dismiss();
        }else{
            super.onBackPressed();

        }
    }

    /**
     * Builds the bidang header and one clickable legend row per bidang under the pie chart, and
     * appends the province header, totals and bidang counts to the copy buffers. Because onFinally
     * reaches it only after addViewProfilUmum, these lines follow the status lines already in
     * copyTextAll and copyTextDataTabel.
     */
    public void BuildViewLegendChart() {

        Log.d("ProvinsiDetailActivity", "masuk BuildViewLegendChart");
        // The header and total lines are appended before the null check, so they appear in the
        // buffers even when there is no bidang list.
        copyTextAll += "\nData " + provinsi.getNama() + " :";
        copyTextDataBidang += "\nData " + provinsi.getNama() + " :";
        copyTextDataTabel += "\nData " + provinsi.getNama() + " :";

        // The SMK total is the sum of state and private counts; e.g. 120 negeri and 230 swasta
        // give 350.
        copyTextAll += "\nJumlah Total SMK : " + String.format("%,.0f", provinsi.getJmlTotalSmkNegeri() + provinsi.getJmlTotalSmkSwasta());
        copyTextAll += "\nJumlah Total Siswa : " + String.format("%,.0f", provinsi.getJmlTotalSiswa());
        copyTextAll += "\nJumlah Total Siswa Akan Lulus : " + String.format("%,.0f", provinsi.getJmlTotalSiswaKelasAkhir());

        List<BidangKeahlian> daftarBidang;

        daftarBidang = provinsi.getDaftarBidangKeahlian();
        // With no bidang list the chart is hidden and there is no legend.
        if (daftarBidang == null) {
            return;
        }


        // Its action button opens the copy panel with target 2, the bidang buffer.
        LinearLayout table = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_3_kolom, null);

        TextView judulKolom1 = (TextView) table.findViewById(R.id.kolom1);
        TextView judulKolom2 = (TextView) table.findViewById(R.id.kolom2);
        TextView judulKolom3 = (TextView) table.findViewById(R.id.kolom3);
        TextView btnTableActionBidang = (TextView) table.findViewById(R.id.tv_table_action);

        judulKolom1.setText("Bidang Keahlian");
        judulKolom2.setText("");
        judulKolom3.setText("");

        btnTableActionBidang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTableAction(2);
            }
        });

        mainContainer.addView(table);

        copyTextAll += "\nData SMK per Bidang Keahlian :";
        Log.d("ProvinsiDetailActivity", "BuildViewLegendChart persiapan loop bidangKeahalina");
        // Row i shares its index with the pie entries built in BuildChart, so its color swatch
        // matches slice i and a tap opens bidang i.
        for (int i = 0; i < daftarBidang.size(); i++){
            Log.d("ProvinsiDetailActivity", "BuildViewLegendChart loop bidangKeahalina=" + String.valueOf(i));
            LinearLayout rowBidang = (LinearLayout) inflater.inflate(R.layout.legend_chart, null);
            TextView namaBidang = (TextView) rowBidang.findViewById(R.id.varname);
            TextView jmlSmkBidang = (TextView) rowBidang.findViewById(R.id.varvalue1);
            TextView view = (TextView) rowBidang.findViewById(R.id.detail_action);
            View colorLabel = (View) rowBidang.findViewById(R.id.color_label);
        // Copied into a final local so the click listener captures this iteration's index.
        final int dataIndex = i;
            rowBidang.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showBidangKeahlianDetail(dataIndex);
                }
            });
            namaBidang.setText(daftarBidang.get(i).getNama());
            Log.d("ProvinsiDetailActivity", "BuildViewLegendChart loop Bidang :" + daftarBidang.get(i).getNama());
            // With one data set, the chart data's color array is MATERIAL_BIDANG_COLORS in order.
            // It is only present because BuildChart called setData, which the null check above
            // ensures.
            colorLabel.setBackgroundColor(mChart.getData().getColors()[i]);
            Log.d("ProvinsiDetailActivity", "BuildViewLegendChart loop Bidang :" + daftarBidang.get(i).getNama()+ " dan JML SMK="+ String.valueOf(daftarBidang.get(i).getJmlSmk()));
            // Grouped with no decimals; 1234.0 shows as "1,234" under an English default locale.
            jmlSmkBidang.setText(String.format("%,.0f", daftarBidang.get(i).getJmlSmk()));
            jmlSmkBidang.setTextColor(getResources().getColor(R.color.table_text_header));


            mainContainer.addView(rowBidang);
            Log.d("ProvinsiDetailActivity", "BuildViewLegendChart loop mainContainer.addview(rowBidang) selesai");
            // Each bidang line goes into both copyTextAll and copyTextDataBidang, as "<nama> :
            // <count> smk".
            copyTextAll += "\n" + daftarBidang.get(i).getNama() + " : " + String.format("%,.0f", daftarBidang.get(i).getJmlSmk()) + " smk";
            copyTextDataBidang += "\n" + daftarBidang.get(i).getNama() + " : " + String.format("%,.0f", daftarBidang.get(i).getJmlSmk()) + " smk";

        }

        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);
        mainContainer.addView(spliter);

        Log.d("ProvinsiDetailActivity", "BuildViewLegendChart mainContainer addview selesai");
    }

    ///Halaman Profil|tab 1/////////
    protected void addRekapPemanfaatanBantuan() {
        // With an empty list, or none when its request failed, nothing is added, not even the
        // separator.
        if (dataPemanfaatanBantuan != null && dataPemanfaatanBantuan.size() > 0) {
            // Data Total Bantuan
            LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);

            LinearLayout tabelUtama = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
            TextView kolom1 = (TextView) tabelUtama.findViewById(R.id.kolom1);
            TextView kolom2 = (TextView) tabelUtama.findViewById(R.id.kolom2);
            // The title takes the year from the first item only; rows follow the order in which
            // the service returned them.
            kolom1.setText("Rekapitulasi Pemberian Bantuan Tahun " + dataPemanfaatanBantuan.get(0).getTahun());
            kolom2.setText("");


            LinearLayout tabelUtamaBody = (LinearLayout) tabelUtama.findViewById(R.id.layout_container);


            // Each item becomes one row with its category and package count, e.g. 12 becomes "12
            // Paket/Ruang". Unlike the other tables, nothing here is written to a copy buffer.
            for (int i = 0; i < dataPemanfaatanBantuan.size(); i++) {
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.detail_row_data_2_kolom, null);
                TextView varname = (TextView) row.findViewById(R.id.varname);
                TextView varvalue = (TextView) row.findViewById(R.id.varvalue);
                varname.setText(dataPemanfaatanBantuan.get(i).getKatagori());
                varvalue.setText(dataPemanfaatanBantuan.get(i).getJumlahPaket() + " Paket/Ruang");
                tabelUtamaBody.addView(row);
            }
            mainContainer.addView(tabelUtama);
            mainContainer.addView(spliter);
        }
    }

    /**
     * Appends the totals table and then the state/private status table, and writes the status rows
     * into copyTextAll and copyTextDataTabel. Must run after provinsi.setDataRangkuman, since it
     * reads the rows from provinsi.
     */
    protected void addViewProfilUmum() {


        //PROFIL UMUM
        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);

        // kolom1 of this header keeps whatever the layout gives it; only kolom2 is cleared.
        LinearLayout tabelUtama = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView kolom2 = (TextView) tabelUtama.findViewById(R.id.kolom2);
        kolom2.setText("");

        LinearLayout tabelUtamaBody = (LinearLayout) tabelUtama.findViewById(R.id.layout_container);

        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.detail_row_data_2_kolom, null);

        TextView varname = (TextView) row.findViewById(R.id.varname);
        TextView varvalue = (TextView) row.findViewById(R.id.varvalue);
        varname.setText("Jumlah Total SMK");
        // The same negeri plus swasta sum as in BuildViewLegendChart, so the table and the copied
        // text agree.
        varvalue.setText(String.format("%,.0f", provinsi.getJmlTotalSmkNegeri() + provinsi.getJmlTotalSmkSwasta()));
        tabelUtamaBody.addView(row);

        LinearLayout row1 = (LinearLayout) inflater.inflate(R.layout.detail_row_data_2_kolom, null);
        TextView varname1 = (TextView) row1.findViewById(R.id.varname);
        TextView varvalue1 = (TextView) row1.findViewById(R.id.varvalue);
        varname1.setText("Jumlah Total Siswa");
        varvalue1.setText(String.format("%,.0f", provinsi.getJmlTotalSiswa()));
        tabelUtamaBody.addView(row1);

        LinearLayout row2 = (LinearLayout) inflater.inflate(R.layout.detail_row_data_2_kolom, null);
        TextView varname2 = (TextView) row2.findViewById(R.id.varname);
        TextView varvalue2 = (TextView) row2.findViewById(R.id.varvalue);
        varname2.setText("Jumlah Total Siswa Akan Lulus");
        varvalue2.setText(String.format("%,.0f", provinsi.getJmlTotalSiswaKelasAkhir()));
        tabelUtamaBody.addView(row2);

        mainContainer.addView(tabelUtama);
        mainContainer.addView(spliter);




        //RANGKUMAN

        LinearLayout spliter1 = (LinearLayout) inflater.inflate(R.layout.spliter, null);

        LinearLayout tableNS = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_3_kolom, null);


        TextView view = (TextView) tableNS.findViewById(R.id.kolom1);
        TextView judulKolom2 = (TextView) tableNS.findViewById(R.id.kolom2);
        TextView judulKolom3 = (TextView) tableNS.findViewById(R.id.kolom3);
        TextView btnTableAction = (TextView) tableNS.findViewById(R.id.tv_table_action);


        judulKolom2.setText("Negeri");
        judulKolom3.setText("Swasta");

        LinearLayout tableBody = (LinearLayout) tableNS.findViewById(R.id.layout_container);

        // Opens the copy panel with target 1, copyTextDataTabel.
        btnTableAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTableAction(1);
            }
        });


        // This local list shadows the field of the same name. Its value comes from provinsi, not
        // from the field. It is null when its request failed, and the table stays empty.
        List<Rangkuman> dataRangkuman = provinsi.getDataRangkuman();
        copyTextAll += "\nData SMK Berdasarlan Status :";
        for (int i = 0; dataRangkuman != null && i < dataRangkuman.size(); i++) {
            LinearLayout tableRow = (LinearLayout) inflater.inflate(R.layout.detail_row_data_3_kolom, null);
            TextView varname3 = (TextView) tableRow.findViewById(R.id.varname);
            TextView varvalue11 = (TextView) tableRow.findViewById(R.id.varvalue1);
            TextView varvalue21 = (TextView) tableRow.findViewById(R.id.varvalue2);
            varname3.setText(dataRangkuman.get(i).getVarname());
            // Each value is turned into a Double for %,.0f, which accepts only floating-point
            // arguments. varvalue fills the Negeri column and varvalue2 the Swasta column.
            varvalue11.setText(String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue())));
            varvalue21.setText(String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue2())));
            tableBody.addView(tableRow);
            // Each status row adds two lines to each buffer, e.g. "<varname> Negeri : 40" and
            // "<varname> Swasta : 15".
            copyTextAll += "\n" + dataRangkuman.get(i).getVarname() + " Negeri : " + String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue()));
            copyTextAll += "\n" + dataRangkuman.get(i).getVarname() + " Swasta : " + String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue2()));
            copyTextDataTabel += "\n" + dataRangkuman.get(i).getVarname() + " Negeri : " + String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue()));
            copyTextDataTabel += "\n" + dataRangkuman.get(i).getVarname() + " Swasta : " + String.format("%,.0f", Double.valueOf(dataRangkuman.get(i).getVarvalue2()));
        }
        mainContainer.addView(tableNS);
        mainContainer.addView(spliter1);
    }


    /**
     * Reads only the first entry of provinsi.getUsulanKebutuhan(), so that list must hold at least
     * one item when this runs. It is called only when getIsInRestrictArea returns 0.
     */
    protected void addViewUsulanKebutuhan(){

        UsulanKebutuhan usulan = provinsi.getUsulanKebutuhan().get(0);

        //spliter
        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);

        //input data usulan kebutuhan


        LinearLayout tabel = (LinearLayout) inflater.inflate(R.layout.usulan_kebutuhan, null);


        TextView rkb = (TextView) tabel.findViewById(R.id.rkb_value);
        // Each count is cast to double because %,.0f rejects integer arguments; e.g. 7 becomes "7
        // ruang". Practice equipment is counted in sets, and every other item in rooms.
        rkb.setText(String.format("%,.0f", (double) usulan.getRkb()) + " ruang");
        TextView rps = (TextView) tabel.findViewById(R.id.rps_value);
        rps.setText(String.format("%,.0f", (double) usulan.getRps()) + " ruang");

        TextView perpustakaan = (TextView) tabel.findViewById(R.id.perpustakaan_value);
        perpustakaan.setText(String.format("%,.0f", (double) usulan.getPerpustakaan()) + " ruang");
        TextView aula = (TextView) tabel.findViewById(R.id.aula_value);
        aula.setText(String.format("%,.0f", (double) usulan.getAula()) + " ruang");

        TextView peralatan_praktik = (TextView) tabel.findViewById(R.id.peralatan_praktik_value);
        peralatan_praktik.setText(String.format("%,.0f", (double) usulan.getPeralatanPraktik()) + " set");
        TextView rehab = (TextView) tabel.findViewById(R.id.rehab_value);
        rehab.setText(String.format("%,.0f", (double) usulan.getRehab()) + " ruang");



        // Nothing from this table goes into the copy buffers.
        mainContainer.addView(tabel);
        mainContainer.addView(spliter);
    }



    //tab 2 halaman profile kabupaten
    ////////////////////////////////////////////////////////////////////////////////////////////////
    protected void buildViewTab2() {
        // Fills the Kab/Kota list from provinsi.getDaftarKabupaten(). Positions in that list are
        // the indexes that setStringCopyDataProfilKabKota, showTableUsulanKabupaten and
        // BacaSemuaDataProfilKabupaten take.
        if (provinsi.getDaftarKabupaten().size() > 0) {
            Log.d("ProvinsiDetailActivity", "masuk buildviewtab2");
            listKabupaten = (ListView) findViewById(R.id.provinsi_detail_list_view);
            Log.d("ProvinsiDetailActivity", "persiapan adapter");
            // The adapter receives this activity along with the kabupaten list.
            ProfileKabupatenListAdapter adapter = new ProfileKabupatenListAdapter(this.getLayoutInflater(), provinsi.getDaftarKabupaten(), this);
            Log.d("ProvinsiDetailActivity", "ppersiapan set adapyet");
            listKabupaten.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Log.d("ProvinsiDetailActivity", "finish set adapter");
        }

    }


    /**
     * Opens the detail screen for one bidang of this province; the index is the row position from
     * BuildViewLegendChart.
     */
    protected void showBidangKeahlianDetail(Integer index) {

        startDetailProvinsiActivity(provinsi, index);

    }

    /**
     * Passes the whole province plus the bidang index as the extras "provinsi" and
     * "bidangKeahlianIndex"; the receiving activity has to read the same keys.
     */
    public void startDetailProvinsiActivity(Provinsi provinsi, Integer bidangKeahlianIndex) {
        Intent i = new Intent(this, BidangKeahlianDetailActivity.class);
        i.putExtra("provinsi", provinsi);
        i.putExtra("bidangKeahlianIndex", bidangKeahlianIndex);
        startActivity(i);
    }


    /**
     * Builds the per-bidang pie chart into the mChart field, adds its header and chart to
     * mainContainer, then calls BuildViewLegendChart, which depends on the data set here. When the
     * bidang list is null, the chart view is hidden but the header is still added.
     */
    public void BuildChart() {

        LinearLayout tabelUtama = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView kolom2 = (TextView) tabelUtama.findViewById(R.id.kolom2);
        kolom2.setText("");

        TextView kolom1 = (TextView) tabelUtama.findViewById(R.id.kolom1);
        kolom1.setText("Rekapitulasi per Bidang Keahlian");

        TextView btnAction = (TextView) tabelUtama.findViewById(R.id.tv_table_action);
        // The action button is hidden; the copy panel for this section opens from the legend
        // header instead.
        btnAction.setVisibility(View.GONE);


        LinearLayout mChart_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.piechart, null);
        mChart = (PieChart) mChart_layout.findViewById(R.id.piechart);


        List<BidangKeahlian> daftarBidang = provinsi.getDaftarBidangKeahlian();
        Log.d("ProvinsiDetailActivity", "ini var daftar bidangkeahlian selesai");
        if (daftarBidang != null) {
            Log.d("ProvinsiDetailActivity", "daftarbidang not null");
            mChart.getDescription().setEnabled(false);
            mChart.setExtraOffsets(2, 10, 2, 5);

            mChart.setDragDecelerationFrictionCoef(0.95f);

            mChart.setDrawHoleEnabled(true);
            mChart.setHoleColor(Color.WHITE);
            mChart.setTransparentCircleColor(Color.WHITE);
            mChart.setHoleRadius(58f);
            mChart.setTransparentCircleRadius(41f);
            mChart.setDrawCenterText(true);

            mChart.setCenterText("Bidang Keahlian\ndi\n" + provinsi.getNama());
            mChart.setCenterTextSize(18f);

            mChart.setRotationEnabled(true);
            mChart.setHighlightPerTapEnabled(true);

            // The slices animate along the Y axis for 1400 ms when the chart first draws.
            mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);



            // Slice labels are not drawn, and the built-in legend is turned off below; the custom
            // rows from BuildViewLegendChart serve as the legend.
            mChart.setDrawSliceText(false);

            mChart.setRotationAngle(0);

            Legend l = mChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(1f);
            l.setEnabled(false);


            mChart.setEntryLabelColor(Color.RED);
            mChart.setEntryLabelTextSize(12f);


            // Entry i is bidang i's SMK count, cast to int as the slice value, labelled "<nama>
            // (<count>)"; e.g. 45.0 gives the value 45 and the label "<nama> (45)".
            ArrayList<PieEntry> dataBidang = new ArrayList<PieEntry>();
            for (int i = 0; i < daftarBidang.size(); i++)
                dataBidang.add(new PieEntry((int) daftarBidang.get(i).getJmlSmk(), daftarBidang.get(i).getNama() + " (" + String.format("%,.0f", daftarBidang.get(i).getJmlSmk()) + ")"));

            PieDataSet dataSet = new PieDataSet(dataBidang, "");


            dataSet.setDrawIcons(false);

            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);

            dataSet.setValueLinePart1OffsetPercentage(80.f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);

            // Names go inside the slices and values outside, using the line offsets above; with
            // slice text off, only the values are drawn.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


            // add a lot of colors

            ArrayList<Integer> colors = new ArrayList<>();

            // Colors are assigned to slices in entry order; MPAndroidChart starts the list over
            // when there are more entries than colors.
            for (int c : MATERIAL_BIDANG_COLORS)
                colors.add(c);

            dataSet.setColors(colors);


            PieData data = new PieData(dataSet);


            // PercentFormatter is subclassed only to change the output. Percent values are not
            // enabled on this chart, so each slice shows its raw count with grouping, e.g. 1234
            // gives "1,234", with no decimals and no percent sign.
            data.setValueFormatter(new PercentFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + new DecimalFormat("###,###,###").format(value);
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });


            data.setValueTextSize(11f);
            data.setValueTextColor(Color.BLACK);


            mChart.setData(data);

            // undo all highlights
            mChart.highlightValues(null);
            mChart.needsHighlight(0);

            // Redraws the chart with the new data and with no slice highlighted.
            mChart.invalidate();
        } else {
            Log.d("ProvinsiDetailActivity", "daftarBidang NULL!!!!");
            // Only the chart is hidden; the header is still added, and BuildViewLegendChart adds
            // no rows.
            mChart.setVisibility(View.GONE);
        }


        mainContainer.addView(tabelUtama);
        mainContainer.addView(mChart_layout);

        Log.d("ProvinsiDetailActivity", "addView mChart_layout selesai");

        Log.d("ProvinsiDetailActivity", "persiapan BuildViewLegendChart");
        // Must come after mChart.setData, since the legend rows read the chart's colors.
        BuildViewLegendChart();


    }

    /**
     * Builds a two-slice pie of SMK with and without internet, and appends its header, chart and
     * separator. It uses a local PieChart, so the mChart field set by BuildChart is not affected.
     */
    public void BuildChartSMKBerinternet() {
        LinearLayout tabelUtama = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView kolom2 = (TextView) tabelUtama.findViewById(R.id.kolom2);
        kolom2.setText("");

        TextView kolom1 = (TextView) tabelUtama.findViewById(R.id.kolom1);
        kolom1.setText("SMK Ber-Internet");
        TextView btnAction = (TextView) tabelUtama.findViewById(R.id.tv_table_action);
        btnAction.setVisibility(View.GONE);
        LinearLayout mChart_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.piechart, null);
        PieChart mChart = (PieChart) mChart_layout.findViewById(R.id.piechart);
        // Percent mode makes each slice's value its share of the total, which PercentFormatter
        // later prints with a percent sign.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(2, 10, 2, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(41f);
        mChart.setDrawCenterText(true);


        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);



        mChart.setDrawSliceText(false);

        mChart.setRotationAngle(0);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(1f);
        // The built-in legend is on here, since this chart has no custom legend rows.
        l.setEnabled(true);


        mChart.setEntryLabelColor(Color.RED);
        mChart.setEntryLabelTextSize(12f);

        ArrayList<PieEntry> dataSMKInternet = new ArrayList<PieEntry>();     //datasmkinternet = array list yg menampung data entry sbg masukan data di chart
        // Example: 120 negeri plus 80 swasta give a total of 200; with 150 on internet, 50 are
        // without it, and 150 / 200 * 100 = 75.0, shown as "75.0% SMK". A total of zero makes the
        // share NaN or infinite, and the center text prints that.
        double jml_total_smk = provinsi.getJmlTotalSmkNegeri() + provinsi.getJmlTotalSmkSwasta();
        double smk_tdk_berinternet = jml_total_smk - provinsi.getSmk_berinternet();
        double prosen_smk_berinternet = (provinsi.getSmk_berinternet() / jml_total_smk) * 100;

        mChart.setCenterText(String.format("%,.1f", prosen_smk_berinternet) + "% SMK \ndi " + provinsi.getNama() + "\nsudah Ber-Internet");

        mChart.setCenterTextSize(18f);

        dataSMKInternet.add(new PieEntry(provinsi.getSmk_berinternet(), "Ya"));
        // The "Tidak" value is cast to int, dropping any fraction from the subtraction.
        dataSMKInternet.add(new PieEntry((int) smk_tdk_berinternet, "Tidak"));


        PieDataSet dataSet = new PieDataSet(dataSMKInternet, "");


        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        // Names and values are both placed inside the slices; with slice text off, only the
        // percentages show.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : MATERIAL_COLORS_PERBANDINGAN)
            colors.add(c);
        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        mChart.needsHighlight(0);

        mChart.invalidate();

        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);

        mainContainer.addView(tabelUtama);
        mainContainer.addView(mChart_layout);
        mainContainer.addView(spliter);
    }

    /**
     * Builds a pie of the province's top bidang usaha by SMK count, then writes one legend row per
     * item below the chart and closes with a separator. provinsi.getTop_bidang_usaha_dudi() must
     * be non-null, since it is read without a check.
     */
    public void BuildChartTopBidangUsaha() {
        LinearLayout tabelUtama = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView kolom2 = (TextView) tabelUtama.findViewById(R.id.kolom2);
        kolom2.setText("");

        TextView kolom1 = (TextView) tabelUtama.findViewById(R.id.kolom1);
        kolom1.setText("Top 10 Bidang Usaha");
        TextView btnAction = (TextView) tabelUtama.findViewById(R.id.tv_table_action);
        btnAction.setVisibility(View.GONE);

        LinearLayout mChart_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.piechart, null);
        PieChart mChart = (PieChart) mChart_layout.findViewById(R.id.piechart);
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(2, 10, 2, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(41f);
        mChart.setDrawCenterText(true);

        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);



        mChart.setDrawSliceText(false);

        mChart.setRotationAngle(0);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(1f);
        l.setEnabled(false);


        mChart.setEntryLabelColor(Color.RED);
        mChart.setEntryLabelTextSize(12f);

        ArrayList<PieEntry> datatopbidangusaha = new ArrayList<PieEntry>();
        List<Dudi> top10bidangusaha = provinsi.getTop_bidang_usaha_dudi();
        // Each item's SMK count becomes an integer slice value, labelled with its bidang usaha
        // name.
        for (int i = 0; i < top10bidangusaha.size(); i++) {

            datatopbidangusaha.add(new PieEntry(Integer.valueOf(top10bidangusaha.get(i).getJml_smk()), top10bidangusaha.get(i).getBidang_usaha()));
        }


        mChart.setCenterText("Top 10\nBidang Usaha \nKerja Sama\nDUDI-Sekolah");
        mChart.setCenterTextSize(18f);


        PieDataSet dataSet = new PieDataSet(datatopbidangusaha, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : MATERIAL_BIDANG_COLORS)
            colors.add(c);
        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(14f);
        // White value text sits inside the colored slices.
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        mChart.needsHighlight(0);

        mChart.invalidate();

        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);

        mainContainer.addView(tabelUtama);
        mainContainer.addView(mChart_layout);
        // Legend row i takes color i from the chart data, matching slice i. Unlike the bidang
        // legend, these rows have no click action and their action text is cleared.
        for (int i = 0; i < top10bidangusaha.size(); i++) {
            LinearLayout tabelLegend = (LinearLayout) inflater.inflate(R.layout.legend_chart, null);
            TextView judulLegend = (TextView) tabelLegend.findViewById(R.id.varname);
            TextView angkaLegend = (TextView) tabelLegend.findViewById(R.id.varvalue1);
            TextView actionLegend = (TextView) tabelLegend.findViewById(R.id.detail_action);
            View colorLabel = (View) tabelLegend.findViewById(R.id.color_label);

            actionLegend.setText("");
            colorLabel.setBackgroundColor(mChart.getData().getColors()[i]);
            judulLegend.setText(top10bidangusaha.get(i).getBidang_usaha());
            // The count is appended as it is, without the grouping used elsewhere.
            angkaLegend.setText(top10bidangusaha.get(i).getJml_smk() + " smk");


            mainContainer.addView(tabelLegend);
        }

        mainContainer.addView(spliter);

    }





    /**
     * Toggles a white Snackbar holding the usulan table of the kabupaten at index. A call while it
     * shows only dismisses it, and a later call builds a new one.
     */
    public void showTableUsulanKabupaten(int index){

        if(snackbartableusulankabupatenisShow) {
            snackbartableusulankabupaten.dismiss();
        }else{

            // Only the kabupaten's first usulan entry is shown. The list must be non-null, and an
            // empty list gives a toast instead of a Snackbar.
            if(provinsi.getDaftarKabupaten().get(index).getUsulanKebutuhan().size() > 0) {
                UsulanKebutuhan usulan = provinsi.getDaftarKabupaten().get(index).getUsulanKebutuhan().get(0);


                // Created with an empty message and LENGTH_INDEFINITE, so it stays until a tap
                // outside, Back, or another call to this method dismisses it.
                snackbartableusulankabupaten =
                        Snackbar.make(findViewById(R.id.main_container), "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbartableusulankabupaten.getView();


                LinearLayout tabel = (LinearLayout) getLayoutInflater().inflate(R.layout.usulan_kebutuhan, null);

                TextView judul = (TextView) tabel.findViewById(R.id.kolom1);
                judul.setText("Rekapitulasi Usulan Kebutuhan \n"+ provinsi.getDaftarKabupaten().get(index).getNama());

                TextView rkb = (TextView) tabel.findViewById(R.id.rkb_value);
                rkb.setText(String.format("%,.0f", (double) usulan.getRkb()) + " ruang");
                TextView rps = (TextView) tabel.findViewById(R.id.rps_value);
                rps.setText(String.format("%,.0f", (double) usulan.getRps()) + " ruang");

                TextView perpustakaan = (TextView) tabel.findViewById(R.id.perpustakaan_value);
                perpustakaan.setText(String.format("%,.0f", (double) usulan.getPerpustakaan()) + " ruang");
                TextView aula = (TextView) tabel.findViewById(R.id.aula_value);
                aula.setText(String.format("%,.0f", (double) usulan.getAula()) + " ruang");

                TextView peralatan_praktik = (TextView) tabel.findViewById(R.id.peralatan_praktik_value);
                peralatan_praktik.setText(String.format("%,.0f", (double) usulan.getPeralatanPraktik()) + " set");
                TextView rehab = (TextView) tabel.findViewById(R.id.rehab_value);
                rehab.setText(String.format("%,.0f", (double) usulan.getRehab()) + " ruang");

                // The Snackbar's background is set to white so that the inflated table reads as a
                // panel.
                layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                // The table is inserted at position 0, before the Snackbar's own empty message
                // view.
                layout.addView(tabel, 0);

                // Once the dismissal finishes, the callback clears both the flag and the
                // reference, so touch and back handling stop referring to it.
                snackbartableusulankabupaten.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        snackbartableusulankabupatenisShow = false;
                        snackbartableusulankabupaten = null;

                    }
                });


                snackbartableusulankabupaten.show();
                // Set after show(); the next call to this method checks it to decide between
                // dismissing and building.
                snackbartableusulankabupatenisShow = true;

            }else{
                Toaster.showLong(this,"Belum terdapat data usulan untuk Kabupaten/Kota ini.");
            }


        }

    }

    /**
     * Toggles the copy/screenshot panel for a section; target is stored in targetCopy for the Copy
     * button. While the panel is showing, a call only dismisses it and leaves targetCopy
     * unchanged.
     */
    public void showTableAction(int target) {

        if(snackbartableactionisShow) {
            snackbartableaction.dismiss();
        }else{

            targetCopy = target;
            snackbartableaction =
                    Snackbar.make(findViewById(R.id.main_container), "", Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbartableaction.getView();

            View snackView = getLayoutInflater().inflate(R.layout.snackbar_table_action, null);
            LinearLayout btnCopy = (LinearLayout) snackView.findViewById(R.id.btn_copy);
            LinearLayout btnCopyAll = (LinearLayout) snackView.findViewById(R.id.btn_copy_all);
            LinearLayout btnScreenshot = (LinearLayout) snackView.findViewById(R.id.btn_screenshot);

            // Copy clears the flag at once instead of waiting for the dismiss callback, then
            // copies the buffer chosen by targetCopy.
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbartableaction.dismiss();
                    snackbartableactionisShow=false;
                    doCopy();
                }
            });
            btnCopyAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbartableaction.dismiss();
                    snackbartableactionisShow=false;
                    // Copy all overrides the stored target with 0, so copyTextAll is copied
                    // whichever section opened the panel.
                    targetCopy = 0;
                    doCopy();
                }
            });
            btnScreenshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Screenshot leaves the panel open and captures the whole mainContainer, not
                    // only this section.
                    takeScreenshot(Constants.ScreenshotType.FULL);
                }
            });

            // A white background, with the buttons inserted before the empty message view, turns
            // the Snackbar into an action panel.
            layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            // Add the view to the Snackbar's layout
            layout.addView(snackView, 0);

            // Show the Snackbar
            snackbartableaction.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                        snackbartableactionisShow=false;
                        snackbartableaction = null;
                }
            });
            // As in showTableUsulanKabupaten, the flag is raised only after show(), and the
            // callback set above lowers it and drops the reference.
            snackbartableaction.show();
            snackbartableactionisShow=true;
        }
    }



    /**
     * Maps targetCopy to a buffer; a value outside 0 to 3 copies nothing and shows no toast.
     */
    protected void doCopy(){
        if(targetCopy == 0){
            copyToClipboard(copyTextAll);
        }else if(targetCopy == 1){
            copyToClipboard(copyTextDataTabel);
        }else if(targetCopy == 2){
            copyToClipboard(copyTextDataBidang);
        }else if(targetCopy == 3){
            copyToClipboard(copyTextProfilKabKota);
        }



    }

    /**
     * Rebuilds copyTextProfilKabKota from scratch for the kabupaten at position, then opens the
     * action panel with target 3. The text starts "Data Profil <nama>", a blank line, "Provinsi :
     * <provinsi>", then counts and one line per bidang; the kabupaten's bidang list must be
     * non-null.
     */
    public void setStringCopyDataProfilKabKota(int position){
        Kabupaten kabupaten = provinsi.getDaftarKabupaten().get(position);
        copyTextProfilKabKota = "Data Profil " + kabupaten.getNama() + "\n";
        copyTextProfilKabKota += "\nProvinsi : "+provinsi.getNama();
        copyTextProfilKabKota += "\nSMK Negeri : "+String.format("%,.0f", kabupaten.getJmlTotalSmkNegeri());
        copyTextProfilKabKota += "\nSMK Swasta : "+String.format("%,.0f", kabupaten.getJmlTotalSmkSwasta());
        // Rujukan and ponpes counts use their default string form, without the %,.0f formatting of
        // the other counts.
        copyTextProfilKabKota += "\nSMK Rujukan : "+kabupaten.getJmlSmkRujukan();
        copyTextProfilKabKota += "\nSMK Ponpes : "+kabupaten.getJmlSmkPondok();
        copyTextProfilKabKota += "\nTotal Siswa : "+String.format("%,.0f", kabupaten.getJmlTotalSiswa());
        copyTextProfilKabKota += "\nSiswa Lulus Tahun ini : "+String.format("%,.0f", kabupaten.getJmlTotalSiswaKelasAkhir());
        copyTextProfilKabKota += "\nDaftar Bidang Keahlian";
        List<BidangKeahlian> daftarBidangKeahlianKabKota = kabupaten.getDaftarBidangKeahlian();
        for (int i = 0; i < daftarBidangKeahlianKabKota.size(); i++) {
            copyTextProfilKabKota += "\n"+daftarBidangKeahlianKabKota.get(i).getNama() + " : " + String.format("%,.0f", daftarBidangKeahlianKabKota.get(i).getJmlSmk()) + " SMK";
        }
        // If the panel is already open, showTableAction only closes it, and targetCopy keeps its
        // earlier value until the panel opens again.
        showTableAction(3);
    }
    /**
     * Opens the usulan Snackbar for the kabupaten at this list position.
     */
    public void BacaSemuaDataProfilKabupaten(int kabupatenPosition){
        showTableUsulanKabupaten(kabupatenPosition);
    }

    /**
     * Copies the text to the system clipboard and shows a confirmation toast.
     */
    public void copyToClipboard(String copyText){

        // Below HONEYCOMB the text is set directly; from HONEYCOMB on it is stored as a plain-text
        // ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("Your OTP", copyText);
            clipboard.setPrimaryClip(clip);
        }

        Toast toast = Toast.makeText(this, "Data teks telah disalin!", Toast.LENGTH_SHORT);
        // Offsets of 50 shift the toast right and down from the center.
        toast.setGravity(Gravity.CENTER, 50, 50);
        toast.show();
    }

    /**
     * Returns 0 when the user may see the restricted sections for this province, and 1 otherwise.
     * Only mode "1" users can get 0: a wilayah of "0" passes for any province, and any other
     * wilayah must match the first two characters of kodeprov. Example: mode "1", wilayah "3204",
     * kodeprov "32" gives 0; wilayah "3504" gives 1; any other mode gives 1.
     */
    private int getIsInRestrictArea(String kodeprov){
        Log.d("LOG_LocalData", "modeUser="+modeUser);
        Log.d("LOG_LocalData", "wilayah="+localData.getStringData("wilayah"));
        int result = 1;
        // The "0" test comes first, so a wilayah of "0" never reaches substring(0, 2); any other
        // wilayah, and kodeprov, need at least two characters there, and modeUser must be
        // non-null.
        if(modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").equalsIgnoreCase("0")){
            //pic nasional
            result = 0;
        }
        else if( modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").substring(0,2).equalsIgnoreCase(kodeprov.substring(0,2) )
                || (modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").equalsIgnoreCase("0")))
        {
            // wilayah pengguna berada di provinsi ini
            result = 0;
        }
        Log.d("LOG_LocalData", "selesai cek restrik="+result);
        return result;
    }

    protected void loadProfilUmumProvinsi() {
     /*
      * Load data rangkuman provinsi dan, bila tidak dibatasi, data pemanfaatan bantuan
      */
        final String kodeprov  = provinsi.getKode();
        // call() runs the service requests off the UI thread; all views are built in onFinally, so
        // a failed request still leads to the sections being built from whatever data is present.
        new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPreExecute() {

                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public Boolean call() throws Exception {

                // Writes the field directly; onFinally copies it into provinsi before
                // addViewProfilUmum reads it.
                dataRangkuman = serviceProvider.getService(ProvinsiDetailActivity.this).getDataRangkumanProvinsi(kodeprov);
                // The region check runs here and again in onFinally, both reading LocalData, so
                // aid data is fetched for the same users whose aid sections are built later.
                if(getIsInRestrictArea(kodeprov.toString()) == 0){
                    dataPemanfaatanBantuan = serviceProvider.getService(ProvinsiDetailActivity.this).getDataPemanfaatanBantuanProvinsi(kodeprov);
                }
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                Toaster.showLong(ProvinsiDetailActivity.this, "Koneksi terputus ! ");
                progressBar.setVisibility(View.GONE);
                final Throwable cause = e.getCause() != null ? e.getCause()
                        : e;
                if (!(e instanceof RetrofitError) && cause != null) {
                    Toaster.showLong(ProvinsiDetailActivity.this,
                            "Koneksi terputus !");
                }
            }


            @Override
            public void onSuccess(Boolean authSuccess) {


            }

            @Override
            protected void onFinally() throws RuntimeException {
                progressBar.setVisibility(View.GONE);
                // Must precede addViewProfilUmum, which reads the rows back from provinsi rather
                // than from the field.
                provinsi.setDataRangkuman(dataRangkuman);
                // Sections are appended to mainContainer in this order: profile tables, then (for
                // unrestricted users) aid recap and usulan, then the internet chart, the top
                // bidang usaha chart, the bidang chart with its legend, and finally the Kab/Kota
                // list.
                addViewProfilUmum();
                Log.d("ProvinsiDetailActivity", "provilumu selesai");
                // Repeats the region check so the aid recap and usulan tables are built only for
                // users whose aid data was requested above.
                if(getIsInRestrictArea(kodeprov.toString()) == 0){
                    Log.d("LOG_LocalData", "lolos!");
                    addRekapPemanfaatanBantuan();
                    Log.d("ProvinsiDetailActivity", "rekap bantuan selesai");
                    addViewUsulanKebutuhan();
                    Log.d("ProvinsiDetailActivity", "usulan kebutuhan selesai");
                }
                BuildChartSMKBerinternet();
                Log.d("ProvinsiDetailActivity", "smkberiternet selesai");
                BuildChartTopBidangUsaha();
                Log.d("ProvinsiDetailActivity", "top bidang usaha selesai");
                // BuildChart sets the mChart field that its legend step needs, and it runs that
                // step itself.
                BuildChart();
                Log.d("ProvinsiDetailActivity", "buildchart selesai");
                Log.d("ProvinsiDetailActivity", "persiapan buildviewtab2");
                buildViewTab2();
                Log.d("ProvinsiDetailActivity", "finish buildviewtab2");

            }
        }.execute();

    }

    /**
     * Captures mainContainer at its current laid-out width and height; FULL and CUSTOM use
     * different ScreenshotUtils helpers, and only FULL is requested from this screen.
     */
    private void takeScreenshot(Constants.ScreenshotType screenshotType) {
        Bitmap b = null;
        switch (screenshotType) {
            case FULL:
                //get the full screenshot
                b = ScreenshotUtils.getViewBitmap(mainContainer, mainContainer.getWidth(), mainContainer.getHeight());
                Log.d("SCREENSHOT", String.valueOf(mainContainer.getWidth()) + " x " + String.valueOf(mainContainer.getHeight()));
                break;
            case CUSTOM:
                //get a custom screenshot
                b = ScreenshotUtils.loadBitmapFromView(mainContainer, mainContainer.getWidth(), mainContainer.getHeight());
                break;
            default:
                break;
        }

        // A null bitmap, as left by the default case, gets a failure toast. Otherwise the image is
        // stored in the directory from ScreenshotUtils and offered for sharing.
        if (b != null) {
            showScreenShotImage(b);
            File saveFile = ScreenshotUtils.getMainDirectoryName(this);//get the path to save screenshot
            File file = ScreenshotUtils.store(b, saveFile);//save the screenshot to selected path
            shareScreenshot(file);//finally share screenshot
        } else
            //If bitmap is null show toast message
            Toast.makeText(this, "Gagal mengambil screenshot!",Toast.LENGTH_SHORT).show();

    }

    private void showScreenShotImage(Bitmap b) {
    }

    /**
     * Shows two long advice toasts, then offers the stored file through a chooser as an
     * ACTION_SEND image with the app's sharing text.
     */
    private void shareScreenshot(File file) {
        Toaster.showLong(this, "Karena dimensi file besar, disarankan menggunakan EMAIL sebagai media sharing file nya.");
        Toaster.showLong(this, "Karena sebagian besar Aplikasi Manajement Pesan akan melakukan kompresi gambar sehingga hasil nya belum tentu sesuai untuk ukuran tertentu.");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_text));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }







}
