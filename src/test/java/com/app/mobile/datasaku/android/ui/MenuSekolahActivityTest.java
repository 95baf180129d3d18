/*
 * Exercises MenuSekolahActivity, the school list. It covers the first load and its summary, pull
 * to refresh, the cascading search form, the full summary and its copy, CSV export and sharing,
 * each row's call and copy buttons, and a first load that fails. Every step ends in settle, which
 * runs the main looper in 50 ms steps until a condition has held for three rounds with the rule
 * idle, because lists, spinners and the summary all fill in after background work. The tests take
 * the presence of the sekolah_jumlah_ditemukan counter to mean a search has finished, and its
 * absence to mean the form is open. open, row, dialed, clipboard, texts and settle are
 * package-visible, and MainActivityTest calls settle too.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Sekolah;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import au.com.bytecode.opencsv.CSVReader;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuSekolahActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void opensWithTheSchoolsAndTheSummaryAndReloadsOnPull() {
        // With wilayah "0" all seven stub schools load with no filter, so the found count and the
        // shown count are the same.
        MenuSekolahActivity activity = open("0");
        ListView list = (ListView) activity.findViewById(R.id.data_sekolah_listview);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("7 SMK", text(activity, R.id.sekolah_jumlah_ditemukan));
        assertEquals("7 SMK", text(activity, R.id.sekolah_jumlah_ditampilkan));
        // Only the start of the caption is fixed: the all-province and all-kabupaten labels.
        assertTrue(text(activity, R.id.sekolah_kata_pencarian).startsWith("Semua Prov/Semua Kab/Kota/ (Sekitar "));

        ListAdapter before = list.getAdapter();
        pull(activity);
        assertEquals(7, list.getAdapter().getCount());
        // pull clears the adapter before the reload, so a different adapter instance holding the
        // same seven rows shows the list was fetched again.
        assertTrue(list.getAdapter() != before);
    }

    @Test
    public void theSearchFormCascadesStoresItsCriteriaAndReloads() {
        MenuSekolahActivity activity = open("0");
        LocalData data = new LocalData(activity);
        activity.findViewById(R.id.main_fab).performClick();
        // The form appears only after looper work, so it is awaited with settle.
        settle(() -> activity.findViewById(R.id.tombolcari) != null);
        activity.findViewById(R.id.activity_search_bar_shop_filters).performClick();
        activity.findViewById(R.id.activity_search_bar_shop_filters_jurusan).performClick();
        // The third header opens the special filters that hold the 3T box.
        activity.findViewById(R.id.activity_search_bar_filter_khusus).performClick();
        Spinner prov = (Spinner) activity.findViewById(R.id.custom_spinner_prov);
        Spinner kab = (Spinner) activity.findViewById(R.id.custom_spinner_kab);
        Spinner bidang = (Spinner) activity.findViewById(R.id.custom_spinner_bidang);
        Spinner program = (Spinner) activity.findViewById(R.id.custom_spinner_program);
        Spinner paket = (Spinner) activity.findViewById(R.id.custom_spinner_paket);
        // The form counts as ready once the default province name is stored and kab and paket both
        // have lists.
        settle(() -> data.getStringData("namaProv").equals("Semua Provinsi") && kab.getAdapter() != null
                && paket.getAdapter() != null);

        // Jawa Timur, Kab. Malang; Teknologi dan Rekayasa, Teknik Mesin; "Malang", negeri and swasta,
        // fewer than 400 students, 3T: two schools.
        prov.setSelection(3);
        // As in MainActivityTest, each choice waits for the next list: province 3 gives kab three
        // entries, bidang 1 gives program three, and program 1 gives paket three.
        settle(() -> kab.getAdapter() != null && kab.getAdapter().getCount() == 3);
        kab.setSelection(2);
        bidang.setSelection(1);
        settle(() -> program.getAdapter() != null && program.getAdapter().getCount() == 3 && paket.getAdapter() != null);
        program.setSelection(1);
        settle(() -> paket.getAdapter() != null && paket.getAdapter().getCount() == 3);
        ((EditText) activity.findViewById(R.id.search_field)).setText("Malang");
        // Ticking both status boxes stores sts as "0", as the stored values below show.
        activity.findViewById(R.id.sts_negeri).performClick();
        activity.findViewById(R.id.sts_swasta).performClick();
        // A single tap on the operator sets it to "<", which is stored as op_jml_siswa.
        activity.findViewById(R.id.operator_filter_jml_siswa).performClick();
        ((EditText) activity.findViewById(R.id.filter_jml_siswa)).setText("400");
        activity.findViewById(R.id.checkBox3t).performClick();
        activity.findViewById(R.id.tombolcari).performClick();

        ListView list = (ListView) activity.findViewById(R.id.data_sekolah_listview);
        settle(() -> list.getAdapter() != null && activity.findViewById(R.id.sekolah_jumlah_ditemukan) != null);
        assertEquals("SMK Nurul Huda Malang", ((Sekolah) list.getAdapter().getItem(0)).getNama());
        assertEquals("SMK Negeri 3 Malang", ((Sekolah) list.getAdapter().getItem(1)).getNama());
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(text(activity, R.id.sekolah_kata_pencarian).startsWith("Jawa Timur/Kab. Malang/Malang "));
        // Expected values match keys by index: FKS holds F3T because the 3T box is ticked, and FPS
        // and FFS stay empty because those filters were never touched.
        String[] stored = {"35", "3507", "1", "11", "0", "Malang", "0", "400", "<", "F3T", "", ""};
        String[] keys = {"kodeProv", "kodeKab", "bid", "pid", "jid", "searchText", "sts", "jml_siswa", "op_jml_siswa",
                "FKS", "FPS", "FFS"};
        for (int i = 0; i < keys.length; i++) {
            // The key is passed as the failure message, so a mismatch names the criterion that
            // differs.
            assertEquals(keys[i], stored[i], data.getStringData(keys[i]));
        }

        // X clears the text and Batal closes; a search that finds none shows none found, and one
        // without the ticked box finds all again.
        activity.findViewById(R.id.main_fab).performClick();
        // The form takes the summary's place, so the wait also requires the counter to be gone.
        settle(() -> activity.findViewById(R.id.tombolcari) != null
                && activity.findViewById(R.id.sekolah_jumlah_ditemukan) == null);
        EditText field = (EditText) activity.findViewById(R.id.search_field);
        field.setText("Bandung");
        activity.findViewById(R.id.search_x).performClick();
        // search_x clears only the text field and leaves the form open.
        assertEquals("", field.getText().toString());
        activity.findViewById(R.id.tombolbatal).performClick();
        // Batal closes the form without running a search.
        settle(() -> activity.findViewById(R.id.tombolcari) == null);
        search(activity, "Tidak Ada");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0 SMK", text(activity, R.id.sekolah_jumlah_ditemukan));
        search(activity, "");
        // search changes only the text, so every other filter stays as the new form shows it.
        assertEquals(7, list.getAdapter().getCount());
    }

    @Test
    public void theSummaryReadsAllCopiesAndCloses() {
        MenuSekolahActivity activity = open("0");
        // A pull comes first so the summary is built from a fresh load.
        pull(activity);
        activity.findViewById(R.id.baca_semua_rangkuman).performClick();
        // texts flattens the container into its visible, non-empty labels: each group heading,
        // then name and count pairs.
        List<String> rows = texts(activity.findViewById(R.id.hasil_rangkuman_container));
        assertEquals("[Per Bidang Keahlian :, Teknologi dan Rekayasa, 3 SMK, Teknologi Informasi dan Komunikasi, 4 SMK, "
                + "Bisnis dan Manajemen, 4 SMK, Per Provinsi :, DKI Jakarta, 2 SMK, Jawa Barat, 2 SMK, Jawa Timur, 3 SMK]",
                rows.toString());
        // The read-all button hides itself once everything is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.baca_semua_rangkuman).getVisibility());

        activity.findViewById(R.id.salin_teks_rangkuman).performClick();
        // The copy is the caption, then the total, then every name : count pair, each followed by
        // "; ".
        assertEquals("Semua Prov/Semua Kab/Kota/; 7 SMK; Teknologi dan Rekayasa : 3 SMK; "
                + "Teknologi Informasi dan Komunikasi : 4 SMK; Bisnis dan Manajemen : 4 SMK; "
                + "DKI Jakarta : 2 SMK; Jawa Barat : 2 SMK; Jawa Timur : 3 SMK; ", clipboard(activity));

        activity.findViewById(R.id.ly_tutup_rangkuman).performClick();
        settle(() -> activity.findViewById(R.id.sekolah_jumlah_ditemukan) == null);
        // Closing the summary resets stateButtonSearchClicked to "0".
        assertEquals("0", new LocalData(activity).getStringData("stateButtonSearchClicked"));
    }

    @Test
    public void theListIsExportedAsCsvAndShared() throws Exception {
        MenuSekolahActivity activity = open("0");
        activity.findViewById(R.id.ly_kirim_email).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the stream Uri must come from the app's
        // FileProvider authority.
        Uri csv = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getString(R.string.file_provider_authority), csv.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), "Download/DATA_SMK.csv");
        List<String[]> lines = new CSVReader(new FileReader(file)).readAll();
        // The file lives under Download in this test's external storage: eight lines, which are
        // one header and seven schools.
        assertEquals(8, lines.size());
        // Column 3 of the header is NPSN, and column 4 of a school line is its name.
        assertEquals("NPSN", lines.get(0)[3]);
        assertEquals("SMK Negeri 1 Jakarta Selatan", lines.get(1)[4]);
        // The finished toast can come after the share intent, so it is awaited.
        settle(() -> "Proses Mengunduh Data Selesai.".equals(ShadowToast.getTextOfLatestToast()));

        // a search that finds nothing exports the header alone
        search(activity, "Tidak Ada");
        // The toast is reset so the wait below needs the new export's toast.
        ShadowToast.reset();
        activity.findViewById(R.id.ly_kirim_email).performClick();
        settle(() -> "Proses Mengunduh Data Selesai.".equals(ShadowToast.getTextOfLatestToast()));
        lines = new CSVReader(new FileReader(file)).readAll();
        // With no schools found, only the header is written.
        assertEquals(1, lines.size());
        assertEquals("NPSN", lines.get(0)[3]);
    }

    @Test
    public void aRowCallsTheHeadOnlyForModeOneCallsTheSchoolAndCopiesTheContacts() {
        MenuSekolahActivity activity = open("0");
        // Row 0 is the first school, whose head and school numbers are checked below.
        View row = row(activity, 0);

        row.findViewById(R.id.hub_kepsek).performClick();
        // dialed consumes each dial intent in turn, so the two checks do not see each other's
        // intent.
        assertEquals(Uri.parse("tel:0811100001"), dialed(activity));
        row.findViewById(R.id.hub_sekolah).performClick();
        assertEquals(Uri.parse("tel:021-8300001"), dialed(activity));
        row.findViewById(R.id.list_item_hpkepsek).performClick();
        // The copy begins with name, region, head's name, mobile and phone, then a blank line, and
        // only that start is compared.
        assertTrue(clipboard(activity).startsWith("SMK Negeri 1 Jakarta Selatan\nKota Jakarta Selatan\n"
                + "Nama : Drs. Hadi Susanto, M.Pd\nHP : 0811100001\nTelp : 021-8300001\n\n"));

        // With UserMode "2", the head's button starts nothing and shows the refusal toast, while
        // the same row called out under mode "1".
        new LocalData(activity).saveData("UserMode", "2");
        row.findViewById(R.id.hub_kepsek).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Mohon maaf,level akses anda ditolak untuk mendapatkan kontak ini!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstLoadThatFailsListsNoSchoolsAndItsSummaryStillOpens() {
        StubServerRule.signIn("user@smk.id", "1", "0");
        // base_url is saved before the activity is built, so even the first fetch goes to a closed
        // port.
        new LocalData(RuntimeEnvironment.getApplication()).saveData("base_url", "http://127.0.0.1:1");
        MenuSekolahActivity activity = Robolectric.buildActivity(MenuSekolahActivity.class).setup().get();
        settle(() -> activity.findViewById(R.id.sekolah_jumlah_ditemukan) != null);
        // A failed first load still sets an empty adapter and shows the summary counting zero.
        assertEquals(0, ((ListView) activity.findViewById(R.id.data_sekolah_listview)).getAdapter().getCount());
        assertEquals("0 SMK", text(activity, R.id.sekolah_jumlah_ditemukan));
        activity.findViewById(R.id.baca_semua_rangkuman).performClick();
        // The read-all button hides even when the summary has nothing to show.
        assertEquals(View.GONE, activity.findViewById(R.id.baca_semua_rangkuman).getVisibility());
    }

    static MenuSekolahActivity open(String wilayah) {
        // Each test has its own external storage dir, while FileProvider keeps the roots it read.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Signs in with mode "1" and the given wilayah; the first load is awaited through the
        // summary counter.
        StubServerRule.signIn("user@smk.id", "1", wilayah);
        MenuSekolahActivity activity = Robolectric.buildActivity(MenuSekolahActivity.class).setup().get();
        settle(() -> activity.findViewById(R.id.sekolah_jumlah_ditemukan) != null);
        return activity;
    }

    /** Opens the search form, types the text and searches. */
    private static void search(MenuSekolahActivity activity, String text) {
        ListView list = (ListView) activity.findViewById(R.id.data_sekolah_listview);
        activity.findViewById(R.id.main_fab).performClick();
        // The form counts as open when Cari is present and the counter is gone.
        settle(() -> activity.findViewById(R.id.tombolcari) != null
                && activity.findViewById(R.id.sekolah_jumlah_ditemukan) == null);
        ((EditText) activity.findViewById(R.id.search_field)).setText(text);
        activity.findViewById(R.id.tombolcari).performClick();
        // The search counts as done when an adapter is set and the counter is back.
        settle(() -> list.getAdapter() != null && activity.findViewById(R.id.sekolah_jumlah_ditemukan) != null);
    }

    /** The list's row at the position, as the list builds it. */
    static View row(MenuSekolahActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.data_sekolah_listview);
        // A null convertView makes the adapter build a new row, so its buttons act on that row's
        // school.
        return list.getAdapter().getView(position, null, list);
    }

    /** Pulls the list down, and waits for the new list and summary. */
    private static void pull(MenuSekolahActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.data_sekolah_listview);
        // ReflectionHelpers reads SwipeRefreshLayout's private listener, so the refresh runs
        // without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(
                activity.findViewById(R.id.refresh_data_sekolah), "mListener");
        listener.onRefresh();
        // The refresh drops the adapter at once, before any reload ends; this checks that
        // immediate step.
        assertNull(list.getAdapter());
        settle(() -> list.getAdapter() != null && activity.findViewById(R.id.sekolah_jumlah_ditemukan) != null);
    }

    static Uri dialed(android.app.Activity activity) {
        // Consumes the next started intent, so repeated calls see each dial in turn, and fails
        // when that intent is not a dial.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getData();
    }

    static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with no clip the call chain throws and does
        // not return null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(MenuSekolahActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The non-empty texts shown under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // A view that is invisible or gone adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty TextViews are skipped, and a TextView's own children are never searched.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition has held for three rounds with
     * no background task of the test running (a spinner may report one selection twice, a frame
     * apart, and so fetch its list twice).
     */
    static void settle(BooleanSupplier condition) {
        // held is kept in an array so the lambda can update it between rounds.
        int[] held = {0};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A round where the condition fails or the rule is busy resets the streak; for example
            // true, true, busy, true, true, true ends on the sixth round.
            held[0] = condition.getAsBoolean() && !StubServerRule.busy() ? held[0] + 1 : 0;
            return held[0] == 3;
        });
    }
}
