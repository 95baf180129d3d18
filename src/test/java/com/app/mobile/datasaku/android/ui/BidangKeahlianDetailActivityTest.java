/*
 * Tests BidangKeahlianDetailActivity, opened from a province detail's legend row while signed in
 * with mode 1 and region 35. It reuses ProvinsiDetailActivityTest's helpers to open the province,
 * join a container's visible text into a pipe-separated string, read pie entries, find rows by
 * text and tap the copy bar. The test runs as one sequence because the copy bar's state carries
 * from step to step: the table or card that opened it decides what Copy writes to the clipboard.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.charts;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.entries;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.idle;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.openDetail;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.row;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.snackbar;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.tap;
import static com.app.mobile.datasaku.android.ui.ProvinsiDetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidangKeahlianDetailActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void aBidangLegendRowOpensItsProgramsWithPiesCardsAndCopies() {
        StubServerRule.signIn("jatim@smk.id", "1", "35");
        // The province screen's legend row for Teknologi dan Rekayasa starts the detail, which is
        // built from that intent.
        ProvinsiDetailActivity provinsi = openDetail(3);
        row(provinsi.mainContainer, "Teknologi dan Rekayasa").performClick();
        Intent open = shadowOf(provinsi).getNextStartedActivity();
        final BidangKeahlianDetailActivity detail =
                Robolectric.buildActivity(BidangKeahlianDetailActivity.class, open).setup().get();
        // Tab 2 fills only after the fetch returns, so its first child means the data has arrived.
        waitFor(() -> detail.mainContainerTab2.getChildCount() > 0);
        assertEquals("Bidang Keahlian\nTeknologi dan Rekayasa", ((TextView) detail.findViewById(R.id.nama_bidang)).getText().toString());

        String tab1 = texts(detail.mainContainerTab1);
        // texts joins visible strings with |, so this reads as the header row, then Jumlah SMK
        // with Negeri 1 and Swasta 1, then Jumlah Siswa with 144 and 84.
        assertTrue(tab1, tab1.startsWith("Data per Bidang|Negeri|Swasta|Opsi|Jumlah SMK|1|1|Jumlah Siswa|144|84|"));
        assertTrue(tab1, tab1.contains("|Teknik Mesin|1|1|Teknik Ketenagalistrikan|0|0|"));
        assertTrue(tab1, tab1.contains("|Teknik Mesin|144|84|Teknik Ketenagalistrikan|0|0|"));
        List<PieChart> charts = charts(detail.mainContainerTab1, new ArrayList<PieChart>());
        // Each pie sums both columns per program: schools 1 + 1 = 2 for Teknik Mesin and 0 for
        // Teknik Ketenagalistrikan; students 144 + 84 = 228 and 0.
        assertEquals("=2.0 =0.0 ", entries(charts.get(0)));
        assertEquals("=228.0 =0.0 ", entries(charts.get(1)));
        String tab2 = texts(detail.mainContainerTab2);
        assertTrue(tab2, tab2.startsWith("Program Keahlian\nTeknik Mesin|Opsi|"));
        // Tab 2's card repeats the same totals with units, 2 smk and 228 siswa, and lists each
        // paket with its SMK and Siswa counts: 1 and 144, then 1 and 84.
        assertTrue(tab2, tab2.contains("|Jumlah SMK|2 smk|Jumlah Siswa|228 siswa|"));
        assertTrue(tab2, tab2.contains("Daftar Paket Keahlian|SMK|Siswa|Opsi|Teknik Pemesinan|1|144|Teknik Pengelasan|1|84|"));
        assertTrue(tab2, tab2.contains("Program Keahlian\nTeknik Ketenagalistrikan|"));

        // The table's action opens the copy bar tied to Data per Bidang.
        row(detail.mainContainerTab1, "Data per Bidang").findViewById(R.id.tv_table_action).performClick();
        // Expected copy for that table: a title with the field and province, then the
        // Negeri/Swasta pairs 1 / 1 and 144 / 84.
        String profil = "\u25a0 Profil Umum Bidang Teknologi dan Rekayasa\nJawa Timur\n - Jumlah SMK [N/S] : [1 / 1]"
                + "\n - Jumlah Siswa [N/S] : [144 / 84]";
        tap(detail, R.id.btn_copy);
        assertEquals(profil, MenuSekolahActivityTest.clipboard(detail));
        tap(detail, R.id.btn_copy_all);
        String all = MenuSekolahActivityTest.clipboard(detail);
        // Copy all covers the whole screen, starting with a profile header and listing each
        // program's N/S counts.
        assertTrue(all, all.startsWith("\u25a0 Profil Data Jawa Timur Bidang Teknologi dan Rekayasa\n\u25a0 Profil Umum Bidang :"));
        assertTrue(all, all.contains("\n - Teknik Mesin [N/S] : [1 / 1]"));
        // the bar stays open: its "Copy" still copies the table that opened it
        tap(detail, R.id.btn_copy);
        assertEquals(profil, MenuSekolahActivityTest.clipboard(detail));

        // a tap outside closes the bar; a program card's own bar copies its paket
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The touch at 0,0 falls outside the bar; idling lets the bar close before the card's
        // action is tapped.
        idle();
        row(detail.mainContainerTab2, "Program Keahlian\nTeknik Mesin").findViewById(R.id.detail_action).performClick();
        idle();
        // A program card's bar hides Copy all, and its Copy gives only that program's paket lines.
        assertEquals(View.GONE, snackbar(detail).findViewById(R.id.btn_copy_all).getVisibility());
        tap(detail, R.id.btn_copy);
        assertEquals("Data Profil Program keahlian Teknik Mesin\n - Paket Teknik Pemesinan [SMK/Siswa] :[1 / 144]"
                + "\n - Paket Teknik Pengelasan [SMK/Siswa] :[1 / 84]", MenuSekolahActivityTest.clipboard(detail));

        // a card's action while a bar is open only closes it; tab 1's table then copies its table
        row(detail.mainContainerTab2, "Program Keahlian\nTeknik Mesin").findViewById(R.id.detail_action).performClick();
        // This second tap on the card's action, made while its bar is open, closes the bar instead
        // of opening another.
        idle();
        row(detail.mainContainerTab1, "Data per Bidang").findViewById(R.id.tv_table_action).performClick();
        idle();
        // Opened again from tab 1's table, the bar shows Copy all once more, and Copy returns the
        // profile text.
        assertEquals(View.VISIBLE, snackbar(detail).findViewById(R.id.btn_copy_all).getVisibility());
        tap(detail, R.id.btn_copy);
        assertEquals(profil, MenuSekolahActivityTest.clipboard(detail));
    }
}
