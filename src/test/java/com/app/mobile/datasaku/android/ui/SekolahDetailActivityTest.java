/*
 * Tests the school detail screen, reached by tapping a row of the school list built by the shared
 * MenuSekolahActivityTest helpers. The detail helper taps the row, takes the intent the list
 * starts, and builds the detail from it. Region checks compare users signed in for one region or
 * another. Other tests cover the copy, screenshot and PTK actions, and the list's state once the
 * detail is closed.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static com.app.mobile.datasaku.android.ui.MenuSekolahActivityTest.clipboard;
import static com.app.mobile.datasaku.android.ui.MenuSekolahActivityTest.dialed;
import static com.app.mobile.datasaku.android.ui.MenuSekolahActivityTest.row;
import static com.app.mobile.datasaku.android.ui.MenuSekolahActivityTest.settle;
import static com.app.mobile.datasaku.android.ui.MenuSekolahActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SekolahDetailActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void tappingARowFetchesTheSchoolAndShowsItsTablesToAUserOfItsRegion() {
        StubServerRule.signIn("jabar@smk.id", "1", "32");
        ActivityController<MenuSekolahActivity> list = Robolectric.buildActivity(MenuSekolahActivity.class).setup();
        // Waits until the list has drawn its found-count view, meaning its data arrived, before a
        // row is tapped.
        settle(() -> list.get().findViewById(R.id.sekolah_jumlah_ditemukan) != null);
        ActivityController<SekolahDetailActivity> opened = detail(list.get(), 2);
        SekolahDetailActivity detail = opened.get();
        // The list is paused and stopped as it would be while the detail covers it.
        list.pause().stop();

        assertEquals("SMK Negeri 2 Bandung", detail.getSupportActionBar().getTitle());
        List<String> shown = texts(detail.findViewById(R.id.sekolah_detail_container));
        for (String text : new String[]{"Info Sekolah", "Rekapitulasi PTK", "Kondisi Sarana Dan Prasarana",
                "Teknik Pemesinan\nAkreditasi : A", "288 Siswa", "PT Logam Presisi", "Daftar Bantuan Diterima",
                "Bantuan Peralatan Praktik", "Usulan Kebutuhan (2018)", "Foto Usulan Bantuan"}) {
            assertTrue(text, shown.contains(text));
        }

        // Back on the list, the loader hands back its schools; the detail's sliders stop cycling.
        opened.pause().stop().destroy();
        // Destroying the detail must stop both sliders cycling; mCycling is read by reflection
        // because it has no getter.
        assertFalse(ReflectionHelpers.<Boolean>getField(detail.mDemoSlider, "mCycling"));
        assertFalse(ReflectionHelpers.<Boolean>getField(detail.fotoVerwilSlider, "mCycling"));
        // Restarting the list must bring its schools back into the adapter.
        list.restart().start().resume();
        assertEquals(7, ((ListView) list.get().findViewById(R.id.data_sekolah_listview)).getAdapter().getCount());
    }

    @Test
    public void aUserOfAnotherRegionSeesNoAidNeedsPhotosOrPtk() {
        // open("32") shows a list in which row 0 is a school outside that user's region.
        SekolahDetailActivity detail = detail(MenuSekolahActivityTest.open("32"), 0).get();
        List<String> shown = texts(detail.findViewById(R.id.sekolah_detail_container));
        assertTrue(shown.contains("Daftar Kerja Sama"));
        assertFalse(shown.contains("Daftar Bantuan Diterima"));
        assertFalse(shown.contains("Usulan Kebutuhan (2018)"));
        assertFalse(shown.contains("Foto Usulan Bantuan"));

        // The PTK "Detail!" link is still shown, but tapping it only raises a no-access toast.
        find(detail.findViewById(R.id.sekolah_detail_container), "Detail!").performClick();
        assertEquals("Mohon Maaf Anda Tidak Mempunyai Akses Untuk Melihat Data PTK Sekolah ini!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFetchTellsSoAndOpensNothing() {
        MenuSekolahActivity list = MenuSekolahActivityTest.open("0");
        // Opening row 0 first takes its started intent off the queue, so the null check below sees
        // only row 1's outcome.
        detail(list, 0);
        // The base URL then points at port 1 on the local host, so the next row's fetch cannot
        // connect.
        new LocalData(list).saveData("base_url", "http://127.0.0.1:1");
        row(list, 1).performClick();
        settle(() -> "Koneksi terputus !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theDetailCopiesItsTextSharesAScreenshotAndListsThePtk() {
        SekolahDetailActivity detail = detail(MenuSekolahActivityTest.open("0"), 0).get();
        detail.findViewById(R.id.button_save_detail_sekolah).performClick();
        String copied = clipboard(detail);
        // The copied text starts with the school's identity lines and ends with the skill
        // packages, partners and aid received, in that order.
        assertTrue(copied.startsWith("NPSN : 20100001\nNama SMK : SMK Negeri 1 Jakarta Selatan\nProvinsi : DKI Jakarta\n"));
        assertTrue(copied.endsWith("Daftar Paket Keahlian : \n1. Rekayasa Perangkat Lunak : 144\n"
                + "2. Teknik Komputer dan Jaringan : 180\n3. Otomatisasi dan Tata Kelola Perkantoran : 108\n"
                + "Kerja Sama DUDI : \n1. PT Data Nusantara ( Teknologi Informasi)\n2. Bank Sentosa ( Perbankan)\n"
                + "Daftar Bantuan Diterima: \n1. 2017 ( Pembangunan Ruang Kelas Baru)\n2. 2017 ( Bantuan Peralatan Praktik)\n"));

        detail.findViewById(R.id.button_screenshot_detail_sekolah).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is unwrapped from the chooser and must carry an image type.
        assertEquals("image/*", share.getType());
        Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Exactly one file in Pictures/Screenshots shows this press wrote one screenshot, and the
        // Uri shared points at that file.
        File[] stored = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").listFiles();
        assertEquals(1, stored.length);
        assertEquals(Uri.fromFile(stored[0]), shot);
        assertTrue(stored[0].length() > 0);

        find(detail.findViewById(R.id.sekolah_detail_container), "Detail!").performClick();
        // The PTK list loads after the tap, so the test waits until its container exists.
        settle(() -> detail.findViewById(R.id.data_ptk_container) != null);
        ViewGroup ptk = (ViewGroup) detail.findViewById(R.id.data_ptk_container);
        assertEquals(4, ptk.getChildCount());
        assertEquals("[Drs. Hadi Susanto, M.Pd, Guru Normatif Adaptif, L , 52 Tahun, S2 - Kepala Sekolah, Hubungi, Salin Kontak]",
                texts(ptk.getChildAt(0)).toString());
        ptk.getChildAt(0).findViewById(R.id.hub_ptk).performClick();
        // The call button must dial the number shown for the first staff member.
        assertEquals(Uri.parse("tel:0811100001"), dialed(detail));
        ptk.getChildAt(0).findViewById(R.id.copy_kontak_ptk).performClick();
        // Copying a contact puts the school's details before the staff member's name, role and
        // phone number.
        assertTrue(clipboard(detail).startsWith("SMK Negeri 1 Jakarta Selatan\nNPSN : 20100001\nKota Jakarta Selatan\n"
                + "Drs. Hadi Susanto, M.Pd\nKepala Sekolah\nHp : 0811100001\n"));
    }

    /** Taps the list's row and opens the detail screen that it starts. */
    private static ActivityController<SekolahDetailActivity> detail(MenuSekolahActivity list, int position) {
        row(list, position).performClick();
        // Peeking leaves the intent queued; getNextStartedActivity then takes it off the queue, so
        // later checks see only newer intents.
        settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SekolahDetailActivity.class, intent).setup();
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given one, and returns null
     * instead of failing when none is found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
