/*
 * Drives the province detail screen under Robolectric against the stub server, and always reaches
 * it the way a user does: the province list is built, its row is tapped, and the intent that tap
 * starts is used to build the detail. Views are read back by flattening their texts into one
 * "|"-separated string, so the assertions check runs of adjacent labels and values. Pie charts are
 * found by walking the view tree. Table actions go through a bar that is taken to be the last
 * child of the main container. Each test signs in before opening the list, because what the detail
 * shows depends on the signed-in user.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvinsiDetailActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void detailShowsProfileAidNeedsChartsWithLegendsAndKabKotaTab() {
        // The sign-in must come before openDetail, because both the list and the detail make their
        // requests as this user.
        StubServerRule.signIn("jatim@smk.id", "1", "35");
        ProvinsiDetailActivity detail = openDetail(3);
        assertEquals("Jawa Timur", detail.getSupportActionBar().getTitle());
        String all = texts(detail.mainContainer);
        // Expected totals are built with String.format("%,d"), so they follow the default locale's
        // grouping separator instead of fixing one; under an English locale 1164 becomes "1,164".
        assertTrue(all, all.contains("Jumlah Total SMK|3|Jumlah Total Siswa|" + String.format("%,d", 1164)));
        // The Negeri and Swasta columns arrive as adjacent texts, so "Jumlah SMK|2|1|" means 2
        // Negeri and 1 Swasta, and their total is the 3 checked above.
        assertTrue(all, all.contains("|Negeri|Swasta|Opsi|Jumlah SMK|2|1|Jumlah Siswa|" + String.format("%,d", 1080) + "|84|"));
        assertTrue(all, all.contains("Tahun 2017||Opsi|Ruang Kelas Baru|2 Paket/Ruang|Peralatan Praktik|1 Paket/Ruang|Rehabilitasi|1 Paket/Ruang|"));
        assertTrue(all, all.contains("(RKB)|3 ruang|Ruang Praktik Siswa (RPS)|2 ruang|Perpustakaan|1 ruang|Aula|0 ruang|Peralatan Praktik|2 set|Rehab|2 ruang|"));

        // The charts come back in depth-first layout order, and the indexes below rely on that
        // order.
        List<PieChart> charts = charts(detail.mainContainer, new ArrayList<PieChart>());
        assertEquals(3, charts.size());
        // entries prints each value as a float, so a count of 2 reads "2.0".
        assertEquals("Ya=2.0 Tidak=1.0 ", entries(charts.get(0)));
        assertEquals("Manufaktur=2.0 Perbankan=1.0 Teknologi Informasi=1.0 ", entries(charts.get(1)));
        assertEquals("Teknologi dan Rekayasa (2)=2.0 Teknologi Informasi dan Komunikasi (2)=2.0 Bisnis dan Manajemen (1)=1.0 ",
                entries(charts.get(2)));
        assertTrue(all, all.contains("|Manufaktur|2 smk||Perbankan|1 smk||Teknologi Informasi|1 smk|"));
        assertTrue(all, all.contains("|Teknologi dan Rekayasa|2|Detail|Teknologi Informasi dan Komunikasi|2|Detail|Bisnis dan Manajemen|1|Detail|"));
        // The legend row for the third slice, Bisnis dan Manajemen, must carry the colour that the
        // chart's data set assigns to index 2.
        View legend = row(detail.mainContainer, "Bisnis dan Manajemen");
        assertEquals(charts.get(2).getData().getDataSet().getColor(2),
                ((ColorDrawable) legend.findViewById(R.id.color_label).getBackground()).getColor());

        TabHost tabs = (TabHost) detail.findViewById(R.id.provinsi_detail_tabhost);
        assertNotNull(shadowOf(tabs).getSpecByTag("Kab/Kota"));
        ListView kabKota = (ListView) detail.findViewById(R.id.provinsi_detail_list_view);
        assertEquals(2, kabKota.getAdapter().getCount());
        // Position 1 is built with a null convert view, so a fresh row is inflated; the list's
        // second entry is Kab. Malang.
        String malang = texts(kabKota.getAdapter().getView(1, null, kabKota));
        assertTrue(malang, malang.startsWith("Kab. Malang|"));
        assertTrue(malang, malang.contains("|1|") && malang.contains("|408|") && malang.contains("|143 siswa|")
                && malang.contains("|0 SMK|") && malang.contains("|1 SMK|"));
    }

    @Test
    public void aUserOfAnotherRegionSeesNeitherAidNorNeeds() {
        StubServerRule.signIn("jabar@smk.id", "1", "32");
        // Only the third sign-in argument differs from the first test (32 instead of 35), and the
        // province opened is the same.
        String all = texts(openDetail(3).mainContainer);
        // The school counts are still shown, so only the aid and needs sections are held back from
        // this user.
        assertTrue(all, all.contains("Jumlah SMK|2|1|"));
        assertFalse(all, all.contains("Rekapitulasi Pemberian Bantuan"));
        assertFalse(all, all.contains("Rekapitulasi Usulan Kebutuhan"));
    }

    @Test
    public void tablesAndKabKotaCopyShareAndShowNeeds() {
        StubServerRule.signIn("jatim@smk.id", "1", "35");
        ProvinsiDetailActivity detail = openDetail(3);

        // The action on the row whose texts include "Swasta" opens the action bar for that table
        // only.
        row(detail.mainContainer, "Swasta").findViewById(R.id.tv_table_action).performClick();
        tap(detail, R.id.btn_copy);
        String copied = MenuSekolahActivityTest.clipboard(detail);
        assertTrue(copied, copied.contains("Jumlah SMK Negeri : 2\nJumlah SMK Swasta : 1\n"));
        // A plain copy holds just the chosen table, so the Bidang text must be absent from it.
        assertFalse(copied, copied.contains("Bidang"));

        row(detail.mainContainer, "Bidang Keahlian").findViewById(R.id.tv_table_action).performClick();
        // Copy-all takes every table, whichever row opened the bar, so both the school counts and
        // the Bidang lines appear.
        tap(detail, R.id.btn_copy_all);
        copied = MenuSekolahActivityTest.clipboard(detail);
        assertTrue(copied, copied.contains("Jumlah SMK Swasta : 1\n") && copied.contains("\nBisnis dan Manajemen : 1 smk"));

        row(detail.mainContainer, "Swasta").findViewById(R.id.tv_table_action).performClick();
        tap(detail, R.id.btn_screenshot);
        // The screenshot action starts a chooser; the actual share intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A length above zero shows the screenshot file was really written before it was shared.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        detail.onBackPressed();
        idle();

        ListView kabKota = (ListView) detail.findViewById(R.id.provinsi_detail_list_view);
        ListAdapter kab = kabKota.getAdapter();
        // Row 1 is Kab. Malang, which has needs; they appear in the view that snackbar() returns,
        // the main container's last child.
        kab.getView(1, null, kabKota).findViewById(R.id.baca_semua_data).performClick();
        idle();
        String needs = texts(snackbar(detail));
        assertTrue(needs, needs.contains("Kab. Malang|Ruang Kelas Baru (RKB)|3 ruang|"));
        detail.onBackPressed();
        idle();
        // Row 0 has no needs data, so a toast shows instead of a panel.
        kab.getView(0, null, kabKota).findViewById(R.id.baca_semua_data).performClick();
        assertEquals("Belum terdapat data usulan untuk Kabupaten/Kota ini.", ShadowToast.getTextOfLatestToast());

        // The row's detail action opens the same action bar, and a copy from it yields that city's
        // profile text.
        kab.getView(0, null, kabKota).findViewById(R.id.detail_action).performClick();
        tap(detail, R.id.btn_copy);
        copied = MenuSekolahActivityTest.clipboard(detail);
        assertTrue(copied, copied.startsWith("Data Profil Kota Surabaya\n\nProvinsi : Jawa Timur\nSMK Negeri : 1\nSMK Swasta : 0\n"));
        assertTrue(copied, copied.endsWith("\nBisnis dan Manajemen : 1 SMK"));
    }

    @Test
    public void aFailedFetchTellsSoAndStillShowsTheBidangAndKabKotaTheListGave() {
        StubServerRule.signIn("jatim@smk.id", "1", "35");
        // The intent is built while base_url still points at the stub, so the list's data reaches
        // the detail before the fetch is made to fail.
        Intent open = detailIntent(3);
        // Only now is the base URL pointed at port 1 on the local host, so the detail's own
        // request cannot connect.
        new LocalData(RuntimeEnvironment.getApplication()).saveData("base_url", "http://127.0.0.1:1");
        // The toast record is cleared, so the wait below can only be met by a toast raised by the
        // detail.
        ShadowToast.reset();
        ProvinsiDetailActivity detail = Robolectric.buildActivity(ProvinsiDetailActivity.class, open).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The views are read only after the rule reports no request in flight, so nothing else can
        // change them mid-check.
        waitFor(() -> !StubServerRule.busy());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koneksi terputus !"));
        String all = texts(detail.mainContainer);
        // Even with the fetch failed, the Bidang table and the two Kab/Kota rows come from what
        // the list passed in.
        assertTrue(all, all.contains("|Teknologi dan Rekayasa|2|Detail|"));
        assertEquals(2, ((ListView) detail.findViewById(R.id.provinsi_detail_list_view)).getAdapter().getCount());
    }

    /** Opens the province list and taps its row at the given position. */
    static ProvinsiDetailActivity openDetail(int row) {
        final ProvinsiDetailActivity detail = Robolectric.buildActivity(ProvinsiDetailActivity.class, detailIntent(row)).setup().get();
        // Content is filled in after setup returns, so the helper waits until the container has
        // any child.
        waitFor(() -> detail.mainContainer.getChildCount() > 0);
        return detail;
    }

    /** The intent with which the province list, its row at the given position tapped, opens the detail. */
    private static Intent detailIntent(int row) {
        final MenuRekapProvinsiActivity list = Robolectric.buildActivity(MenuRekapProvinsiActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.data_rekap_provinsi_listview);
        // Waits until the adapter exists and holds more than row entries, so that getView(row) is
        // in range.
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > row);
        // The row view is built fresh and clicked directly; the click handler sits on the row view
        // itself.
        listView.getAdapter().getView(row, null, listView).performClick();
        // Peeking leaves the started intent in place; getNextStartedActivity then takes it off the
        // queue and returns it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Taps a button of the open table-action bar. */
    static void tap(android.app.Activity activity, int button) {
        // Idling first lets the bar finish appearing; idling afterwards runs the work the click
        // posted.
        idle();
        snackbar(activity).findViewById(button).performClick();
        idle();
    }

    static View snackbar(android.app.Activity activity) {
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.main_container);
        // This assumes the action bar or panel was the last child added to main_container, so
        // calling it with nothing open returns some other child.
        return main.getChildAt(main.getChildCount() - 1);
    }

    static void idle() {
        // Advances the main looper by one second of simulated time, so anything posted or delayed
        // within that second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The first direct child of the container whose texts hold the given one. */
    static View row(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Both sides are wrapped in "|", so only a whole text matches: "Swasta" finds
            // "|Swasta|" but not a text that merely contains it.
            if (("|" + texts(container.getChildAt(i))).contains("|" + text + "|")) {
                return container.getChildAt(i);
            }
        }
        // Fails the test instead of returning null, so a missing row shows the text that was
        // sought.
        throw new AssertionError("no row with " + text);
    }

    /**
     * Walks the tree depth-first and appends into found, which is also returned; a chart nested in
     * a chart is not searched.
     */
    static List<PieChart> charts(View view, List<PieChart> found) {
        if (view instanceof PieChart) {
            found.add((PieChart) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                charts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Builds "label=value " for each entry in index order, with a trailing space after the last;
     * this is the format the assertions above compare against.
     */
    static String entries(PieChart chart) {
        PieDataSet set = chart.getData().getDataSet();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            b.append(set.getEntryForIndex(i).getLabel()).append('=').append(set.getEntryForIndex(i).getValue()).append(' ');
        }
        return b.toString();
    }

    /** Every text under the view, in order, each followed by "|". */
    static String texts(View view) {
        // A TextView, and so also a Button, ends the walk; any other leaf view adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
