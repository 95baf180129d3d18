/*
 * Walks the province recap screen, starting from the main menu's recap tile. It checks the loaded
 * list, one row's counts, logo and dial button, a pull to refresh, a stop and restart of the
 * activity, and a row tap whose load fails. The screen is built from the intent the menu started,
 * so it gets whatever the tile put there. Most checks poll the list's adapter, because loading
 * runs off the main thread and sets a new adapter when it ends.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Provinsi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuRekapProvinsiActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void listsProvincesWithCountsAndLogoRefreshesAndDials() throws Exception {
        StubServerRule.signIn("jabar@smk.id", "1", "32");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // handleClickMenu is called with the tile view as its argument, as a tap on it would, and
        // the intent it starts is taken for the recap screen.
        menu.handleClickMenu(menu.findViewById(R.id.menu_data_rekap));
        Intent open = shadowOf(menu).getNextStartedActivity();
        ActivityController<MenuRekapProvinsiActivity> controller =
                Robolectric.buildActivity(MenuRekapProvinsiActivity.class, open).setup();
        final MenuRekapProvinsiActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.data_rekap_provinsi_listview);
        // Four rows are expected: the national total first, then the provinces.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        ListAdapter adapter = list.getAdapter();

        View nasional = adapter.getView(0, null, list);
        assertEquals("NASIONAL", text(nasional, R.id.nama_prov));
        assertEquals("7", text(nasional, R.id.jml_total_smk_prov));
        // The national row has no dial button, unlike the province rows.
        assertEquals(View.GONE, nasional.findViewById(R.id.hub_prov).getVisibility());

        final View jabar = adapter.getView(2, null, list);
        assertEquals("Jawa Barat", text(jabar, R.id.nama_prov));
        assertEquals("1", text(jabar, R.id.jml_smkn_prov));
        assertEquals("1", text(jabar, R.id.jml_smks_prov));
        assertEquals("2", text(jabar, R.id.jml_total_smk_prov));
        assertEquals("702", text(jabar, R.id.jml_siswa_prov));
        assertEquals("233 siswa", text(jabar, R.id.jml_siswa_34_prov));
        assertEquals("17 tahun", text(jabar, R.id.rata_umur_siswa_akhir_prov));
        assertEquals("1 smk", text(jabar, R.id.jml_smk_rujukan_prov));
        assertEquals("1 smk", text(jabar, R.id.jml_smk_ponpes_prov));
        assertEquals("Telp: 022-4264000", text(jabar, R.id.list_item_prov_telp_fax));
        final ImageView logo = (ImageView) jabar.findViewById(R.id.list_item_expandable_media_image);
        // Picasso hands loaded images on in batches 200 ms apart, then swaps its drawable in
        waitFor(() -> {
            // Each poll moves the looper clock 200 ms so the next batch can be handed on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The simple class name is compared as a string, because PicassoDrawable is not a
            // public type.
            return logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        jabar.findViewById(R.id.hub_prov).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same number the row shows after "Telp: ".
        assertEquals("tel:022-4264000", dial.getData().toString());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_data_rekap_provinsi);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly runs the same refresh that a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh sets a new adapter, so the wait is for one that is not the old instance.
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != adapter);
        assertNotSame(adapter, list.getAdapter());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Jawa Barat", ((Provinsi) list.getAdapter().getItem(2)).getNama());

        // back from a detail screen, the loader hands its list again
        controller.pause().stop().restart().start().resume();
        // idle runs the posted work without moving the clock, and the list is read straight after.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getCount());

        // a province whose lists fail to load tells so and opens nothing
        new LocalData(activity).saveData("base_url", "http://127.0.0.1:1");
        list.getAdapter().getView(2, null, list).performClick();
        waitFor(() -> "Koneksi terputus !".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until the rule's background work has ended, so the final check also covers
        // anything that would have started late.
        waitFor(() -> !StubServerRule.busy());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
