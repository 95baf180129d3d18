/*
 * Tests the aid programme screens against the local StubServer, signed in before each test with
 * mode 1 and region 0. The screens run in order: the programme list, a programme's per-province
 * breakdown, and a province's recipient schools with call, copy and detail actions. openProgramme
 * walks the first two steps and keeps the list's controller so a test can cycle that screen later.
 * Two tests point base_url at a closed local port to check that a failed fetch shows the
 * disconnection toast and builds nothing.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Sekolah;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BantuanTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Controller of the list opened by openProgramme, kept so a test can drive that screen's
     * lifecycle after the detail is open.
     */
    private ActivityController<MenuBantuanActivity> menu;

    @Before
    public void signIn() {
        // Runs before each test so every screen finds a stored account, mode and region when it
        // starts.
        StubServerRule.signIn("pusat@smk.id", "1", "0");
    }

    @Test
    public void programmeListShowsEachProgrammeAndPullRefreshesIt() throws Exception {
        MenuBantuanActivity menu = Robolectric.buildActivity(MenuBantuanActivity.class).setup().get();
        final ListView list = (ListView) menu.findViewById(R.id.data_bantuan_listview);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        ListAdapter first = list.getAdapter();
        // The StubServer serves three programmes; row 0 shows the first one's year, name, total
        // and recipient count.
        assertEquals(3, first.getCount());
        View row = first.getView(0, null, list);
        assertEquals("2017", text(row, R.id.tahun_bantuan));
        assertEquals("Pembangunan Ruang Kelas Baru", text(row, R.id.nama_bantuan));
        // The total carries a Rp. prefix and comma thousands separators.
        assertEquals("Rp. 250,000,000", text(row, R.id.total_bantuan));
        assertEquals("4", text(row, R.id.jumlah_penerima_bantuan));

        // SwipeRefreshLayout offers no public way to fire its listener, so its private mListener
        // is read and onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(menu.findViewById(R.id.refresh_data_bantuan))).onRefresh();
        // A refresh clears the adapter at once and sets a new one when the fetch returns, so the
        // adapter is null here and a different one after the wait.
        assertEquals(null, list.getAdapter());
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        assertNotSame(first, list.getAdapter());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void tappingAProgrammeShowsItsRecipientsPerProvince() {
        BantuanDetailActivity detail = openProgramme();
        LinearLayout rows = (LinearLayout) detail.findViewById(R.id.detail_bantuan_provinsi);
        // The title is the programme name from the list, upper-cased.
        assertEquals("PEMBANGUNAN RUANG KELAS BARU", text(detail.getWindow().getDecorView(), R.id.judul_bantuan));
        // Three provinces are listed; row 2, Jawa Timur, has 2 recipients, which the province
        // tests below rely on.
        assertEquals(3, rows.getChildCount());
        assertEquals("DKI Jakarta", text(rows.getChildAt(0), R.id.varname));
        assertEquals("1", text(rows.getChildAt(0), R.id.varvalue1));
        assertEquals("Jawa Timur", text(rows.getChildAt(2), R.id.varname));
        assertEquals("2", text(rows.getChildAt(2), R.id.varvalue1));

        // Taking the list through pause, stop, restart, start and resume checks that returning
        // from the detail still shows all three programmes.
        menu.pause().stop().restart().start().resume();
        // With an always-true condition, waitFor skips its loop and just idles the main looper
        // once.
        StubServerRule.waitFor(() -> true);
        assertEquals(3, ((ListView) menu.get().findViewById(R.id.data_bantuan_listview)).getCount());
    }

    @Test
    public void tappingAProvinceListsItsRecipientSchoolsWithTheirActions() {
        BantuanDetailActivity detail = openProgramme();
        ((LinearLayout) detail.findViewById(R.id.detail_bantuan_provinsi)).getChildAt(2).performClick();
        // Tapping row 2 (Jawa Timur) started the province screen, which is built from that intent.
        Intent next = shadowOf(detail).getNextStartedActivity();
        final BantuanDetailProvinsiActivity sekolah =
                Robolectric.buildActivity(BantuanDetailProvinsiActivity.class, next).setup().get();
        final ListView list = (ListView) sekolah.findViewById(R.id.penerima_bantuan_provinsi);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals("JAWA TIMUR", text(sekolah.getWindow().getDecorView(), R.id.provinsi_bantuan));
        assertEquals(2, list.getAdapter().getCount());
        Sekolah s = (Sekolah) list.getAdapter().getItem(0);
        assertEquals("SMK Nurul Huda Malang", s.getNama());
        assertEquals("SMK Negeri 3 Malang", ((Sekolah) list.getAdapter().getItem(1)).getNama());

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.hub_kepsek).performClick();
        // The call button dials the school's getHpkepsek number through a tel: intent.
        assertEquals("tel:" + s.getHpkepsek(), shadowOf(sekolah).getNextStartedActivity().getDataString());
        row.findViewById(R.id.list_item_hpkepsek).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the name, then the getKepsek name, the getHpkepsek number and the getNotelp
        // number on separate labelled lines in the clipboard.
        assertEquals(s.getNama() + "\nNama : " + s.getKepsek() + "\nHP : " + s.getHpkepsek() + "\nTelp : " + s.getNotelp(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.detail_sekolah).performClick();
        // The detail button opens the school only after its own fetch, so the test waits for the
        // started activity and checks that the passed Sekolah has a non-empty getJurusan list.
        StubServerRule.waitFor(() -> shadowOf(sekolah).peekNextStartedActivity() != null);
        Sekolah opened = (Sekolah) shadowOf(sekolah).getNextStartedActivity().getSerializableExtra("sekolah");
        assertEquals(s.getNama(), opened.getNama());
        assertEquals(false, opened.getJurusan().isEmpty());

        // a failed fetch for another school tells so and opens nothing
        new LocalData(sekolah).saveData("base_url", "http://127.0.0.1:1");
        // With base_url on port 1 of the loopback address, the connection is refused, so this
        // fetch fails.
        list.getAdapter().getView(1, null, list).findViewById(R.id.detail_sekolah).performClick();
        StubServerRule.waitFor(() -> "Koneksi terputus !".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the task to end as well means no activity can start after the toast and
        // before the null check.
        StubServerRule.waitFor(() -> !StubServerRule.busy());
        assertNull(shadowOf(sekolah).getNextStartedActivity());
    }

    @Test
    public void aFailedSchoolListTellsSoAndListsNothing() {
        BantuanDetailActivity detail = openProgramme();
        ((LinearLayout) detail.findViewById(R.id.detail_bantuan_provinsi)).getChildAt(2).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // base_url is changed after the intent is taken and before the province screen is built,
        // so that screen's own first fetch is the one that fails.
        new LocalData(detail).saveData("base_url", "http://127.0.0.1:1");
        // Clears toasts left by earlier steps so the wait below sees only this screen's toast.
        ShadowToast.reset();
        BantuanDetailProvinsiActivity sekolah =
                Robolectric.buildActivity(BantuanDetailProvinsiActivity.class, next).setup().get();
        StubServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        StubServerRule.waitFor(() -> !StubServerRule.busy());
        assertEquals("Koneksi terputus !", ShadowToast.getTextOfLatestToast());
        // On failure no adapter is set at all, rather than an empty one.
        assertNull(((ListView) sekolah.findViewById(R.id.penerima_bantuan_provinsi)).getAdapter());
    }

    /** Opens the programme list and taps its first programme; the list stays in the back stack. */
    private BantuanDetailActivity openProgramme() {
        menu = Robolectric.buildActivity(MenuBantuanActivity.class).setup();
        final ListView list = (ListView) menu.get().findViewById(R.id.data_bantuan_listview);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        // performItemClick goes through the list's item click listener as a real tap would, using
        // row 0's freshly built view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(menu.get()).getNextStartedActivity();
        final BantuanDetailActivity detail = Robolectric.buildActivity(BantuanDetailActivity.class, next).setup().get();
        // The detail hides pb_loading once its breakdown has loaded, so GONE means the province
        // rows are in place.
        StubServerRule.waitFor(() -> detail.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return detail;
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException or NullPointerException when the id isn't a TextView
        // inside that parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
