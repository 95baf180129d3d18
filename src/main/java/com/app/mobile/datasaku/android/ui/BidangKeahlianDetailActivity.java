/*
 * Shows the profile of one skill field (bidang keahlian) within a province and lets the user copy
 * parts of it to the clipboard as plain text. onCreate reads the province and the field index from
 * the intent, sets up two tabs and starts loadProfilUmumBidangKeahlian, which fetches the field's
 * programs and summary rows in the background. When the fetch returns, its result is merged into
 * bidangKeahlian and the Build methods append the first tab (a summary table and two pie charts
 * with their own legend tables) and the second tab (one block per program with its packages).
 * Table action buttons open an indefinite Snackbar that records a copy target in targetCopy and
 * state_copy_program_keahlian. doCopy and the getString methods then assemble text in the shared
 * copyTeks fields and hand it to copyToClipboard.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.ProgramKeahlian;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.ui.model.Rangkuman;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * All views are built in code after the network result arrives, so the layout only holds the tab
 * host, the progress bar and the two empty tab containers.
 */
public class BidangKeahlianDetailActivity extends BootstrapActivity {
    /**
     * Program list of the current field; null until loadProfilUmumBidangKeahlian finishes, so
     * every Build and getString method that reads it must run after that point.
     */
    protected List<ProgramKeahlian> dataProgramKeahlian;
    protected Provinsi provinsi;
    /**
     * bidangKeahlian is the entry taken from the province's list; copyBidangKeahlian holds the
     * fresh copy from the service and is set on the background thread, then read in onFinally.
     */
    protected BidangKeahlian bidangKeahlian, copyBidangKeahlian;
    /**
     * Position of the field inside provinsi.getDaftarBidangKeahlian(), passed in as a serializable
     * extra.
     */
    protected Integer bidangKeahlianIndex;
    protected ProgressBar progressBar;

    /**
     * Every Build method appends to these containers, so calling one again adds a second copy of
     * its views instead of replacing them.
     */
    protected LinearLayout mainContainerTab1, mainContainerTab2;
    /**
     * The bar is non-null only while shown; its dismiss callback clears both it and the flag
     * below, and dispatchTouchEvent reads the flag to decide whether to dismiss it.
     */
    private Snackbar snackbartableaction;
    protected boolean snackbartableactionisShow = false;
    /**
     * Text buffers filled by the getString methods; copyTeksSeluruhData and
     * copyTeksProfilSeluruhPaket are appended to with +=, so they must be given a starting value
     * before the appending methods run.
     */
    protected String copyTeksProfilBidang, copyTeksProfilProgram, copyTeksProfilPaket, copyTeksProfilSeluruhPaket,
            copyTeksSeluruhData;
    /**
     * Which table the open bar acts on: 1 is the summary table, 2 the SMK chart table, 3 the
     * student chart table; in program-copy mode it holds the index of a program in
     * dataProgramKeahlian instead.
     */
    protected int targetCopy = 0;
    /**
     * 1 while the bar was opened from a program block in the second tab, which hides the copy-all
     * button and makes doCopy copy that program's packages; reset to 0 after such a copy and
     * whenever the bar is dismissed.
     */
    protected int state_copy_program_keahlian = 0;

    /**
     * Filled by BootstrapApplication.component().inject(this) in onCreate;
     * loadProfilUmumBidangKeahlian asks it for the service inside the background call.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    BootstrapService bootstrapService;

    /**
     * The first twelve slice colors of both pie charts, placed ahead of the library palettes so
     * they are used first.
     */
    public static final int[] MATERIAL_BIDANG_COLORS = {
            ColorTemplate.rgb("#FF0000"), ColorTemplate.rgb("#3333FF"), ColorTemplate.rgb("#6d4c41"), ColorTemplate.rgb("#00FF00"),
            ColorTemplate.rgb("#FF00FF"), ColorTemplate.rgb("#0F0F0F"), ColorTemplate.rgb("#9400D3"), ColorTemplate.rgb("#00FFFF"),
            ColorTemplate.rgb("#FF8000"), ColorTemplate.rgb("#008000"), ColorTemplate.rgb("##708090"), ColorTemplate.rgb("#F5F5DC")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this stays ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Injection runs before anything reads serviceProvider, which is first used in the
        // background call started at the end of this method.
        BootstrapApplication.component().inject(this);
        setContentView(R.layout.bidang_keahlian_detail);
        // The slide-down animation is reset and then started on the field-name label so it plays
        // from its beginning each time the screen opens.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_down);
        animation.reset();
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        TextView txt_nama_bidang = (TextView) findViewById(R.id.nama_bidang);
        txt_nama_bidang.clearAnimation();
        txt_nama_bidang.startAnimation(animation);

        // set  tahap setup tabhost
        TabHost host = (TabHost) findViewById(R.id.bidang_keahlian_detail_tabhost);
        // A TabHost that is not hosted by a TabActivity needs setup() before addTab, otherwise
        // adding tabs fails.
        host.setup();
        //Tab Profil Umum
        TabHost.TabSpec spec = host.newTabSpec("Profil Umum");
        spec.setContent(R.id.tab1);
        spec.setIndicator("Profil Umum");
        host.addTab(spec);
        //Tab Detail Data
        spec = host.newTabSpec("Detail Data");
        spec.setContent(R.id.tab2);
        spec.setIndicator("Detail Data");
        mainContainerTab1 = (LinearLayout) findViewById(R.id.bidang_tab1_container);
        mainContainerTab2 = (LinearLayout) findViewById(R.id.bidang_tab2_container);
        host.addTab(spec);
        // Precondition for the rest of the screen: the extras must carry both "provinsi" and
        // "bidangKeahlianIndex", because the load below reads provinsi and bidangKeahlian without
        // a further check.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                provinsi = (Provinsi) getIntent().getExtras().getSerializable("provinsi");
                bidangKeahlianIndex = (Integer) getIntent().getExtras().getSerializable("bidangKeahlianIndex");
                // The index selects the field from the province's own list; that object is later
                // updated in place with the fetched data.
                bidangKeahlian = provinsi.getDaftarBidangKeahlian().get(bidangKeahlianIndex);
                getSupportActionBar().setTitle(provinsi.getNama());
                txt_nama_bidang.setText("Bidang Keahlian\n" + bidangKeahlian.getNama());
            }
        }
        // Starts the fetch; the tab contents appear only after it completes.
        loadProfilUmumBidangKeahlian();
    }

    /**
     * Closes the action bar when the user touches anywhere outside it, so the indefinite Snackbar
     * does not stay up.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (snackbartableactionisShow) {
                Rect outRect = new Rect();
                snackbartableaction.getView().getHitRect(outRect);
                // The touch point is tested against the bar's hit rectangle; a touch outside it
                // dismisses the bar and leaves program-copy mode, and a touch inside leaves both
                // alone.
                if (!outRect.contains((int) event.getX(), (int) event.getY())) {
                    snackbartableaction.dismiss();
                    state_copy_program_keahlian = 0;
                }
            }
        }
        // The event is always passed on, so the touch that dismisses the bar still reaches the
        // view under it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Appends to the first tab a title row, a donut chart of SMK counts per program (public plus
     * private) and a three-column table of those counts that acts as the chart's legend; needs
     * dataProgramKeahlian to be loaded.
     */
    protected void BuildGraph() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout lay = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView lbl_t1 = (TextView) lay.findViewById(R.id.kolom2);
        lbl_t1.setText("");
        lbl_t1 = (TextView) lay.findViewById(R.id.kolom1);
        lbl_t1.setText("Rekapitulasi Jumlah SMK per Program Keahlian");
        TextView btn_table_action = (TextView) lay.findViewById(R.id.tv_table_action);
        btn_table_action.setVisibility(View.GONE);

        LinearLayout layout_container_chart = (LinearLayout) layoutInflater.inflate(R.layout.piechart, null);
        PieChart jumlah_smk_piechart = (PieChart) layout_container_chart.findViewById(R.id.piechart);
        jumlah_smk_piechart.getDescription().setEnabled(false);
        jumlah_smk_piechart.setExtraOffsets(2f, 10f, 2f, 5f);
        jumlah_smk_piechart.setDragDecelerationFrictionCoef(0.95f);
        jumlah_smk_piechart.setDrawHoleEnabled(true);
        jumlah_smk_piechart.setHoleColor(Color.WHITE);
        jumlah_smk_piechart.setTransparentCircleColor(Color.WHITE);
        jumlah_smk_piechart.setHoleRadius(58f);
        jumlah_smk_piechart.setTransparentCircleRadius(41f);
        jumlah_smk_piechart.setDrawCenterText(true);
        String label = "SMK Per Program Keahlian\nBidang\n" + bidangKeahlian.getNama();
        jumlah_smk_piechart.setCenterText(label);
        jumlah_smk_piechart.setCenterTextSize(16);
        jumlah_smk_piechart.setRotationEnabled(true);
        jumlah_smk_piechart.setHighlightPerTapEnabled(true);
       
        // Slices grow along Y over 1400 ms when the chart first draws.
        jumlah_smk_piechart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        jumlah_smk_piechart.setDrawSliceText(false);
        jumlah_smk_piechart.setRotationAngle(0f);
       
        Legend l = jumlah_smk_piechart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(1f);
        // The built-in legend is turned off because the table built below shows names, colors and
        // numbers for each slice.
        l.setEnabled(false);
       
        ArrayList<PieEntry> data = new ArrayList<PieEntry>();
        for (int i = 0; i < dataProgramKeahlian.size(); i++) {
            // Each slice value is the public plus private SMK count cast to int; for example 12
            // public and 30 private give a slice of 42, and each slice carries an empty label.
            data.add(new PieEntry((int) (dataProgramKeahlian.get(i).getJmlsmknegeri() + dataProgramKeahlian.get(i).getJmlsmkswasta()), ""));
        }
       
        PieDataSet dataSet = new PieDataSet(data, "Jumlah SMK");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are taken in list order, so slice i gets colors.get(i): the first twelve slices
        // take MATERIAL_BIDANG_COLORS and later slices the library palettes that follow.
        for (int c : MATERIAL_BIDANG_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        // Slice labels show the raw count with digit grouping and no decimals, e.g. 1234 becomes
        // "1,234" in a locale that groups with commas, rather than a percentage.
        pieData.setValueFormatter(new PercentFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + new DecimalFormat("###,###,###").format(value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
       
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        jumlah_smk_piechart.setData(pieData);
        // undo all highlights
        jumlah_smk_piechart.highlightValues(null);
        jumlah_smk_piechart.needsHighlight(0);
        jumlah_smk_piechart.invalidate();
       
        // The header and its inner layout_container form the legend table; its action button opens
        // the copy bar with target 2.
        LinearLayout layout_container = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_3_kolom, null);
        TextView lbl_rk1 = (TextView) layout_container.findViewById(R.id.kolom1);
        TextView lbl_rk2 = (TextView) layout_container.findViewById(R.id.kolom2);
        TextView lbl_rk3 = (TextView) layout_container.findViewById(R.id.kolom3);
        TextView btn_table_action0 = (TextView) layout_container.findViewById(R.id.tv_table_action);
        lbl_rk1.setText("Program Keahlian");
        lbl_rk2.setText("Negeri");
        lbl_rk3.setText("Swasta");
        LinearLayout tableContainer = (LinearLayout) layout_container.findViewById(R.id.layout_container);
        btn_table_action0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTableAction(2);
            }
        });
        // One row per program, in the same order as the slices, so row i and slice i describe the
        // same program.
        for (int i = 0; i < dataProgramKeahlian.size(); i++) {
            LinearLayout layout_chart = (LinearLayout) layoutInflater.inflate(R.layout.legend_chart_3_kolom, null);
            TextView lbl_chart_name = (TextView) layout_chart.findViewById(R.id.varname);
            TextView lbl_chart_value = (TextView) layout_chart.findViewById(R.id.varvalue1);
            TextView lbl_chart_value2 = (TextView) layout_chart.findViewById(R.id.varvalue2);
            View color_label = layout_chart.findViewById(R.id.color_label);
            lbl_chart_name.setText(dataProgramKeahlian.get(i).getNama());
            // The swatch uses the chart's color at index i, matching the color given to slice i.
            color_label.setBackgroundColor(jumlah_smk_piechart.getData().getColors()[i]);
            // Public and private counts are printed separately with grouping and no decimals,
            // while the slice shows their sum.
            lbl_chart_value.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsmknegeri()));
            lbl_chart_value2.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsmkswasta()));
            tableContainer.addView(layout_chart);
        }
       
        LinearLayout tpl_spliter = (LinearLayout) layoutInflater.inflate(R.layout.spliter, null);
        // Order of these calls fixes the on-screen order: title, chart, legend table, then a
        // separator.
        mainContainerTab1.addView(lay);
        mainContainerTab1.addView(layout_container_chart);
        mainContainerTab1.addView(layout_container);
        mainContainerTab1.addView(tpl_spliter);
    }

    /**
     * Appends to the first tab the field's summary table, one row per Rangkuman entry with a name
     * and a public and a private value.
     */
    protected void BuildRangkumanTableBidangStudi() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout_container_rkbs = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_3_kolom, null);
        TextView lbl_rk1 = (TextView) layout_container_rkbs.findViewById(R.id.kolom1);
        TextView lbl_rk2 = (TextView) layout_container_rkbs.findViewById(R.id.kolom2);
        TextView lbl_rk3 = (TextView) layout_container_rkbs.findViewById(R.id.kolom3);
        TextView btn_table_action_rk = (TextView) layout_container_rkbs.findViewById(R.id.tv_table_action);
        lbl_rk1.setText("Data per Bidang");
        lbl_rk2.setText("Negeri");
        lbl_rk3.setText("Swasta");
        // Its action button opens the copy bar with target 1, which doCopy turns into the general
        // field profile.
        btn_table_action_rk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTableAction(1);
            }
        });
        LinearLayout tableContainer = (LinearLayout) layout_container_rkbs.findViewById(R.id.layout_container);
        List<Rangkuman> dataRangkuman = bidangKeahlian.getDataRangkuman();
        // An empty summary list leaves only the header row.
        for (int j = 0; j < dataRangkuman.size(); j++) {
            LinearLayout layout_chart = (LinearLayout) layoutInflater.inflate(R.layout.detail_row_data_3_kolom, null);
            TextView lbl_chart_name = (TextView) layout_chart.findViewById(R.id.varname);
            TextView lbl_chart_value = (TextView) layout_chart.findViewById(R.id.varvalue1);
            TextView lbl_chart_value2 = (TextView) layout_chart.findViewById(R.id.varvalue2);
            lbl_chart_name.setText(dataRangkuman.get(j).getVarname());
            // The values go through Double.valueOf before formatting, so each one must parse as a
            // number; for example "1500" is shown as "1,500" with comma grouping.
            lbl_chart_value.setText(String.format("%,.0f", Double.valueOf(dataRangkuman.get(j).getVarvalue())));
            lbl_chart_value2.setText(String.format("%,.0f", Double.valueOf(dataRangkuman.get(j).getVarvalue2())));
            tableContainer.addView(layout_chart);
        }
        LinearLayout tpl_spliter_rk = (LinearLayout) layoutInflater.inflate(R.layout.spliter, null);
        mainContainerTab1.addView(layout_container_rkbs);
        mainContainerTab1.addView(tpl_spliter_rk);
    }

    /**
     * Same structure as BuildGraph, but slices and table show student counts per program, with a
     * different palette order after the first twelve colors.
     */
    protected void BuildGraph2() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout lay = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView lbl_t1 = (TextView) lay.findViewById(R.id.kolom2);
        lbl_t1.setText("");
        lbl_t1 = (TextView) lay.findViewById(R.id.kolom1);
        lbl_t1.setText("Rekapitulasi Jumlah Siswa per Program Keahlian");
        TextView btn_table_action = (TextView) lay.findViewById(R.id.tv_table_action);
        btn_table_action.setVisibility(View.GONE);

        LinearLayout layout_container_chart = (LinearLayout) layoutInflater.inflate(R.layout.piechart, null);
        PieChart chart = (PieChart) layout_container_chart.findViewById(R.id.piechart);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(2f, 10f, 2f, 5f);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(41f);
        chart.setDrawCenterText(true);
        String label = "Siswa Per Program Keahlian\nBidang\n" + bidangKeahlian.getNama();
        chart.setCenterText(label);
        chart.setCenterTextSize(16);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
               
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        chart.setDrawSliceText(false);
        chart.setRotationAngle(0f);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(1f);
        l.setEnabled(false);
        ArrayList<PieEntry> data = new ArrayList<PieEntry>();
        for (int i = 0; i < dataProgramKeahlian.size(); i++) {
            // Each slice is the program's total student count cast to int, while the table rows
            // below show the public and private student counts.
            data.add(new PieEntry((int) dataProgramKeahlian.get(i).getJmltotalsiswa(), ""));
        }
        PieDataSet dataSet = new PieDataSet(data, "Jumlah SMK");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // After MATERIAL_BIDANG_COLORS the palettes come in a different order from BuildGraph, so
        // the two charts agree only on their first twelve slice colors.
        for (int c : MATERIAL_BIDANG_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + new DecimalFormat("###,###,###").format(value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        chart.setData(pieData);
        // undo all highlights
        chart.highlightValues(null);
        chart.needsHighlight(0);
        chart.invalidate();
        LinearLayout layout_container = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_3_kolom, null);
        TextView lbl_rk1 = (TextView) layout_container.findViewById(R.id.kolom1);
        TextView lbl_rk2 = (TextView) layout_container.findViewById(R.id.kolom2);
        TextView lbl_rk3 = (TextView) layout_container.findViewById(R.id.kolom3);
        TextView btn_table_action0 = (TextView) layout_container.findViewById(R.id.tv_table_action);
        lbl_rk1.setText("Program Keahlian");
        lbl_rk2.setText("Negeri");
        lbl_rk3.setText("Swasta");
        LinearLayout tableContainer = (LinearLayout) layout_container.findViewById(R.id.layout_container);
        btn_table_action0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 3 leads doCopy down the same path as target 2, copying the whole program
                // profile.
                showTableAction(3);
            }
        });
        for (int i = 0; i < dataProgramKeahlian.size(); i++) {
            LinearLayout layout_chart = (LinearLayout) layoutInflater.inflate(R.layout.legend_chart_3_kolom, null);
            TextView lbl_chart_name = (TextView) layout_chart.findViewById(R.id.varname);
            TextView lbl_chart_value = (TextView) layout_chart.findViewById(R.id.varvalue1);
            TextView lbl_chart_value2 = (TextView) layout_chart.findViewById(R.id.varvalue2);
            View color_label = layout_chart.findViewById(R.id.color_label);
            lbl_chart_name.setText(dataProgramKeahlian.get(i).getNama());
            // Swatch i takes chart color i, as in BuildGraph, so row and slice colors stay in
            // step.
            color_label.setBackgroundColor(chart.getData().getColors()[i]);
            lbl_chart_value.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswanegeri()));
            lbl_chart_value2.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswaswasta()));
            tableContainer.addView(layout_chart);
        }
        // A separator closes this section; it is the last section this method adds to the first
        // tab.
        LinearLayout tpl_spliter = (LinearLayout) layoutInflater.inflate(R.layout.spliter, null);
        mainContainerTab1.addView(lay);
        mainContainerTab1.addView(layout_container_chart);
        mainContainerTab1.addView(layout_container);
        mainContainerTab1.addView(tpl_spliter);
    }

    /**
     * Toggles the action bar: when it is showing, this call only dismisses it, leaving targetCopy
     * untouched and program-copy mode off; otherwise it records the target and opens a new bar.
     */
    protected void showTableAction(int target) {
        if (snackbartableactionisShow) {
            snackbartableaction.dismiss();
            state_copy_program_keahlian = 0;
        } else {
            this.targetCopy = target;
            // A new Snackbar is made on each opening because the dismiss callback sets the field
            // to null.
            snackbartableaction = Snackbar.make(findViewById(R.id.main_container), "", Snackbar.LENGTH_INDEFINITE);
            //adding view
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbartableaction.getView();
            View snackView = getLayoutInflater().inflate(R.layout.snackbar_table_action, null);
            LinearLayout btn_copy = (LinearLayout) snackView.findViewById(R.id.btn_copy);
            LinearLayout btn_copy_all = (LinearLayout) snackView.findViewById(R.id.btn_copy_all);
            // In program-copy mode only the single copy button stays, since copying everything has
            // no meaning for one program's packages.
            if (state_copy_program_keahlian == 1) {
                btn_copy_all.setVisibility(View.GONE);
            }
            // The copy button follows targetCopy and state_copy_program_keahlian as they stand
            // when it is pressed.
            btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCopy();
                }
            });
            // Copy-all builds the full profile and copies it straight away, ignoring targetCopy.
            btn_copy_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStringSeluruhDataProfil();
                }
            });
            layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            // The custom view goes in at index 0, ahead of the Snackbar's own text view, and the
            // white background sits behind it.
            layout.addView(snackView, 0);
            // Dismissal from any source (outside touch, toggle, swipe) clears the flag and the
            // reference, which lets the next showTableAction build a new bar.
            snackbartableaction.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    snackbartableactionisShow = false;
                    snackbartableaction = null;
                }
            });
            snackbartableaction.show();
            // The flag is set after show(), and dispatchTouchEvent uses it from the next down
            // event on.
            snackbartableactionisShow = true;
        }
    }

    /**
     * Picks the text to copy from targetCopy and state_copy_program_keahlian; for example target 1
     * with mode 0 copies the summary profile, and mode 1 with target 4 copies the packages of
     * program index 4.
     */
    protected void doCopy() {
        if (state_copy_program_keahlian==0){
            if (targetCopy == 1) { //profil umum
                getStringProfilBidangKeahlian();
                copyToClipboard(copyTeksProfilBidang);
            } else if (targetCopy ==2 || targetCopy ==3 ){ //profil program keahlian
                getStringProfilProgramKeahlian();
                copyToClipboard(copyTeksProfilProgram);
            } else{
                getStringSeluruhDataProfil();
            }
        } else {
            // In program mode targetCopy is a program index, and the mode ends after one copy so
            // the next bar starts in table mode.
            getStringProfilPaketKeahlian(targetCopy);
            copyToClipboard(copyTeksProfilPaket);
            state_copy_program_keahlian = 0;
        }
    }

    /**
     * Builds copyTeksProfilPaket anew for the program at index, one line per package in the form "
     * - Paket <name> [SMK/Siswa] :[<smk> / <students>]", and also appends the same lines to
     * copyTeksProfilSeluruhPaket, which is not reset here.
     */
    private void getStringProfilPaketKeahlian(int index) {
        List<Jurusan> jur = dataProgramKeahlian.get(index).getDaftarJurusan();
        copyTeksProfilPaket = "Data Profil Program keahlian " + dataProgramKeahlian.get(index).getNama();
        copyTeksProfilSeluruhPaket += "\nData Paket keahlian :";
        // A program without packages yields only the title line.
        for (int i = 0 ; i < jur.size(); i++){
            copyTeksProfilPaket +=  "\n - Paket "+ jur.get(i).getNama() + " [SMK/Siswa] :" +
                    "["+ jur.get(i).getJmlsmk() + " / " + jur.get(i).getJmlsiswa()+"]";
            copyTeksProfilSeluruhPaket +=  "\n - Paket "+ jur.get(i).getNama() + " [SMK/Siswa] :" +
                    "["+ jur.get(i).getJmlsmk() + " / " + jur.get(i).getJmlsiswa()+"]";
        }
    }

    /**
     * The header is assigned first because the two calls below append their sections to
     * copyTeksSeluruhData with +=; the result is the header, the summary rows, then the SMK and
     * student counts per program.
     */
    private void getStringSeluruhDataProfil() {
        copyTeksSeluruhData = "\u25a0 Profil Data " + provinsi.getNama() + " Bidang "+ bidangKeahlian.getNama();
        copyTeksProfilProgram = "";
        copyTeksProfilBidang = "";
        // Besides appending to the full text, each call also rebuilds its own single-section
        // buffer.
        getStringProfilBidangKeahlian();
        getStringProfilProgramKeahlian();
        copyToClipboard(copyTeksSeluruhData);
    }

    /**
     * Rebuilds copyTeksProfilBidang from the summary rows and appends the same rows under its own
     * heading to copyTeksSeluruhData.
     */
    private void getStringProfilBidangKeahlian() {
        copyTeksProfilBidang = "\u25a0 Profil Umum Bidang "+ bidangKeahlian.getNama()+"\n"+ provinsi.getNama();
        copyTeksSeluruhData += "\n\u25a0 Profil Umum Bidang :";
        List<Rangkuman> dataRangkuman = bidangKeahlian.getDataRangkuman();
        for (int j = 0 ; j < dataRangkuman.size(); j++){
            // Summary values are concatenated as they come from Rangkuman, unformatted, unlike the
            // tables on screen, which format them as numbers.
            copyTeksProfilBidang += "\n - "+ dataRangkuman.get(j).getVarname() + " [N/S] : ["
                    + dataRangkuman.get(j).getVarvalue();
            copyTeksProfilBidang += " / " + dataRangkuman.get(j).getVarvalue2() + "]";
            copyTeksSeluruhData += "\n - "+ dataRangkuman.get(j).getVarname() + " [N/S] : ["
                    + dataRangkuman.get(j).getVarvalue();
            copyTeksSeluruhData += " / " + dataRangkuman.get(j).getVarvalue2()  + "]";
        }
    }

    /**
     * Rebuilds copyTeksProfilProgram with two lists, SMK counts then student counts, each line " -
     * <program> [N/S] : [<public> / <private>]", and appends both lists to copyTeksSeluruhData.
     */
    private void getStringProfilProgramKeahlian() {
        copyTeksProfilProgram = "\u25a0 Profil Program Keahlian Bidang "+ bidangKeahlian.getNama()+"\n"+ provinsi.getNama();
        copyTeksProfilProgram += "\n\u25a0 Data Jml SMK per Program Keahlian : ";
        // Only the full-text heading for the SMK list lacks the square marker that the other
        // section headings carry.
        copyTeksSeluruhData += "\nData Jml SMK per Program Keahlian : ";
        for (int j = 0 ; j < dataProgramKeahlian.size(); j++){
            copyTeksProfilProgram += "\n - "+ dataProgramKeahlian.get(j).getNama() + " [N/S] : ["
                    + String.format("%,.0f", dataProgramKeahlian.get(j).getJmlsmknegeri());
            copyTeksProfilProgram += " / " + String.format("%,.0f", dataProgramKeahlian.get(j).getJmlsmkswasta())  + "]";
            copyTeksSeluruhData += "\n - "+ dataProgramKeahlian.get(j).getNama() + " [N/S] : ["
                    + String.format("%,.0f", dataProgramKeahlian.get(j).getJmlsmknegeri());
            copyTeksSeluruhData += " / " + String.format("%,.0f", dataProgramKeahlian.get(j).getJmlsmkswasta())  + "]";
        }

        // The blank line splits the SMK list from the student list in the single-section text.
        copyTeksProfilProgram += "\n\n\u25a0 Data Siswa Per Program : ";
        copyTeksSeluruhData += "\n\u25a0 Data Jml Siswa per Program Keahlian : ";
        // Both loops walk the same program list, so the two sections list programs in the same
        // order.
        for (int i = 0; i < dataProgramKeahlian.size(); i++) {
            copyTeksProfilProgram += "\n - "+ dataProgramKeahlian.get(i).getNama() + " [N/S] : ["
                    + String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswanegeri());
            copyTeksProfilProgram += " / " + String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswaswasta())  + "]";
            copyTeksSeluruhData += "\n - "+ dataProgramKeahlian.get(i).getNama() + " [N/S] : ["
                    + String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswanegeri());
            copyTeksSeluruhData += " / " + String.format("%,.0f", dataProgramKeahlian.get(i).getJmlsiswaswasta())  + "]";
        }
    }

    public void copyToClipboard(String copyText) {
        //if build version is below honeycomb, use clipboardmanager directly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before Honeycomb the clipboard accepts plain text through setText; later versions
            // take a ClipData set as the primary clip.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        }
        //otherwise use clipdata with clipboardmanager
        else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; the copied content is copyText.
            ClipData clip = ClipData.newPlainText("Your OTP", copyText);
            clipboard.setPrimaryClip(clip);
        }
        // Every copy ends with the same centered short toast, whatever was copied.
        Toast toast = Toast.makeText(this, "Data teks telah disalin!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 50, 50);
        toast.show();
    }

    /**
     * Fills the second tab with one block per program: a title with a detail button, a profile
     * table of total SMK and students, a line, and a table of its packages.
     */
    private void BuildTab2() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // With no programs, only a toast appears and the tab stays empty.
        if (dataProgramKeahlian.size() < 1) {
            Toaster.showLong(this, "Program Keahlian tidak ditemukan!");
        } else {
            for (int i = 0; i < dataProgramKeahlian.size(); i++) {
                LinearLayout programKeahlian = (LinearLayout) layoutInflater.inflate(R.layout.tmp_judul, null);
                TextView programKeahlian_nama = (TextView) programKeahlian.findViewById(R.id.judul_tabel);
                TextView programKeahlian_detail = (TextView) programKeahlian.findViewById(R.id.detail_action);
                LinearLayout layout_container_program = (LinearLayout) programKeahlian.findViewById(R.id.layout_container);
                programKeahlian_nama.setText("Program Keahlian\n" + dataProgramKeahlian.get(i).getNama());
                // The index is copied into a final local so the listener keeps this iteration's
                // value.
                final int indexProgram = i;
                programKeahlian_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Program mode is set before the call so the bar hides copy-all and
                        // targetCopy takes the program index; if a bar is already open, the call
                        // closes it and resets the mode to 0 instead.
                        state_copy_program_keahlian = 1;
                        showTableAction(indexProgram);
                    }
                });

                LinearLayout tabel1 = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
                TextView btn_jmlSMKAction = (TextView) tabel1.findViewById(R.id.tv_table_action);
                btn_jmlSMKAction.setVisibility(View.GONE);
                TextView tabel1_kolom1 = (TextView) tabel1.findViewById(R.id.kolom1);
                tabel1_kolom1.setText("Profil Data Program Keahlian");
                TextView tabel1_kolom2 = (TextView) tabel1.findViewById(R.id.kolom2);
                tabel1_kolom2.setText("");
                LinearLayout jmlSMK = (LinearLayout) layoutInflater.inflate(R.layout.detail_row_data_2_kolom, null);
                TextView lbl_jmlSMK = (TextView) jmlSMK.findViewById(R.id.varname);
                TextView val_jmlSMK = (TextView) jmlSMK.findViewById(R.id.varvalue);
                lbl_jmlSMK.setText("Jumlah SMK");
                // Totals are formatted with grouping and no decimals plus a unit, e.g. 1234
                // becomes "1,234 smk".
                val_jmlSMK.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmltotalsmk()) + " smk");

                LinearLayout jmlSiswa = (LinearLayout) layoutInflater.inflate(R.layout.detail_row_data_2_kolom, null);
                TextView lbl_jmlSiswa = (TextView) jmlSiswa.findViewById(R.id.varname);
                TextView val_jmlSiswa = (TextView) jmlSiswa.findViewById(R.id.varvalue);
                lbl_jmlSiswa.setText("Jumlah Siswa");
                val_jmlSiswa.setText(String.format("%,.0f", dataProgramKeahlian.get(i).getJmltotalsiswa()) + " siswa");
               
                LinearLayout tpl_hr = (LinearLayout) layoutInflater.inflate(R.layout.hr, null);
                layout_container_program.addView(tabel1);
                layout_container_program.addView(jmlSMK);
                layout_container_program.addView(jmlSiswa);
                layout_container_program.addView(tpl_hr);

                //tabel paket keahlian
                LinearLayout tbl_jurusan = (LinearLayout) layoutInflater.inflate(R.layout.detail_header_row_data_3_kolom, null);
                TextView tbl_jurusan_kolom1 = (TextView) tbl_jurusan.findViewById(R.id.kolom1);
                TextView tbl_jurusan_kolom2 = (TextView) tbl_jurusan.findViewById(R.id.kolom2);
                TextView tbl_jurusan_kolom3 = (TextView) tbl_jurusan.findViewById(R.id.kolom3);
                TextView btn_tbl_jurusanAction = (TextView) tbl_jurusan.findViewById(R.id.tv_table_action);
                btn_tbl_jurusanAction.setVisibility(View.GONE);
                tbl_jurusan_kolom1.setText("Daftar Paket Keahlian");
                tbl_jurusan_kolom2.setText("SMK");
                tbl_jurusan_kolom3.setText("Siswa");

                List<Jurusan> daftarJurusan = dataProgramKeahlian.get(i).getDaftarJurusan();
                // Rows are appended to the header layout itself, after its existing children, not
                // to an inner container.
                for (int j = 0; j < daftarJurusan.size(); j++) {
                    LinearLayout row_data_jurusan = (LinearLayout) layoutInflater.inflate(R.layout.detail_row_data_3_kolom, null);
                    TextView namajurusan = (TextView) row_data_jurusan.findViewById(R.id.varname);
                    TextView jmlsmkjurusan = (TextView) row_data_jurusan.findViewById(R.id.varvalue1);
                    TextView jmlsiswajurusan = (TextView) row_data_jurusan.findViewById(R.id.varvalue2);
                    namajurusan.setText(daftarJurusan.get(j).getNama());
                    // SMK and student counts go through Double.valueOf, so each must parse as a
                    // number; for example "12" is shown as "12".
                    jmlsmkjurusan.setText(String.format("%,.0f", Double.valueOf(daftarJurusan.get(j).getJmlsmk())));
                    
                    jmlsiswajurusan.setText(String.format("%,.0f", Double.valueOf(daftarJurusan.get(j).getJmlsiswa())));
                    tbl_jurusan.addView(row_data_jurusan);
                }
                layout_container_program.addView(tbl_jurusan);
               
                // Each program block is followed by a separator in the tab container.
                LinearLayout tpl_spliter = (LinearLayout) layoutInflater.inflate(R.layout.spliter, null);
                mainContainerTab2.addView(programKeahlian);
                mainContainerTab2.addView(tpl_spliter);
            }
        }
    }

    /**
     * Fetches the field's programs and summary for the province in the background, then builds
     * both tabs on completion; needs provinsi and bidangKeahlian from onCreate.
     */
    protected void loadProfilUmumBidangKeahlian() {
        // Codes are read into finals on the calling thread so the background call does not touch
        // the model objects.
        final String kodeprov = provinsi.getKode();
        final String bid = bidangKeahlian.getBidangid();
        new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }

            public Boolean call() throws Exception {
                // The service is obtained inside call(), off the main thread, using this activity
                // as context.
                BootstrapService bootstrapService = serviceProvider.getService(BidangKeahlianDetailActivity.this);
                // Only copyBidangKeahlian is written here; merging into bidangKeahlian and
                // building views wait for onFinally.
                copyBidangKeahlian = bootstrapService.getProgramKeahlianDalamBidang(kodeprov, bid);
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                Toaster.showLong(BidangKeahlianDetailActivity.this, "Koneksi terputus : " + e.getMessage());
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BidangKeahlianDetailActivity.this, "Koneksi terputus : " + cause.getMessage());
                    }
                }
            }

            // Empty, because onFinally handles success as well.
            @Override
            public void onSuccess(final Boolean authSuccess) {
            }

            // Runs after both success and failure, so the null check below is what tells the two
            // apart.
            @Override
            protected void onFinally() throws RuntimeException {
                // nothing was loaded when the request failed
                if (copyBidangKeahlian == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The fetched lists and counts are copied into the existing field object, so the
                // province's list also holds the loaded data.
                bidangKeahlian.setDaftarProgramKeahlian(copyBidangKeahlian.getDaftarProgramKeahlian());
                bidangKeahlian.setJmlSmkNegeri(copyBidangKeahlian.getJmlSmkNegeri());
                bidangKeahlian.setJmlSmkSwasta(copyBidangKeahlian.getJmlSmkSwasta());
                bidangKeahlian.setDataRangkuman(copyBidangKeahlian.getDataRangkuman());
                // dataProgramKeahlian must be set before the Build calls and before any copy,
                // since they all read it.
                dataProgramKeahlian = bidangKeahlian.getDaftarProgramKeahlian();
                // Call order sets the first tab's layout: summary table, SMK chart, student chart;
                // the second tab comes last.
                BuildRangkumanTableBidangStudi();
                BuildGraph();
                BuildGraph2();
                BuildTab2();
                // The progress bar is hidden only after all views have been appended.
                progressBar.setVisibility(View.GONE);
            }
        }.execute();
    }
}
