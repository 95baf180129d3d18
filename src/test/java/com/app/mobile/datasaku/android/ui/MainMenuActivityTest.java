/*
 * Checks MainMenuActivity's tabs, its menu tiles and its account tab for different signed-in
 * users. open signs in with an email, a mode and a wilayah, then builds the activity. click taps a
 * tile and returns the class name of the activity it started, or null when the tile started
 * nothing. A test can change UserMode in LocalData halfway through, and the next tile tap follows
 * the new value.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.AccountManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * The toast text shown when a tile refuses the user; it is compared exactly.
     */
    private static final String REFUSED = "Mohon maaf,Anda tidak dapat menggunakan menu ini!";

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Set by open or directly by a test; click and the asserts read it.
     */
    private MainMenuActivity menu;

    private void open(String email, String mode, String wilayah) {
        StubServerRule.signIn(email, mode, wilayah);
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private String click(int tile) {
        menu.findViewById(tile).performClick();
        // getNextStartedActivity consumes the intent, so each click sees only what its own tap
        // started.
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsAndEveryTileForTheCentralAdmin() {
        // With mode "1" and wilayah "0", every tile starts its screen.
        open("pusat@smk.id", "1", "0");
        TabLayout tabs = (TabLayout) menu.findViewById(R.id.main_tabs);
        String[] titles = {"Awal", "Akun"};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each tab must show an icon
            // above its title.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }

        assertEquals(MenuSekolahActivity.class.getName(), click(R.id.menu_data_sekolah));
        assertEquals(MenuRekapProvinsiActivity.class.getName(), click(R.id.menu_data_rekap));
        assertEquals(MenuBantuanActivity.class.getName(), click(R.id.menu_data_bantuan));
        assertEquals(MenuSebarPesanActivity.class.getName(), click(R.id.menu_sebar_pesan));
    }

    @Test
    public void aidAndBroadcastAreRefusedToRegionalAndPublicUsers() {
        // With mode "1" and wilayah "32", the aid tile is refused but schools still open; after
        // UserMode becomes "0", the broadcast tile is refused too while the recap still opens.
        open("jabar@smk.id", "1", "32");
        assertNull(click(R.id.menu_data_bantuan));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertEquals(MenuSekolahActivity.class.getName(), click(R.id.menu_data_sekolah));

        new LocalData(menu).saveData("UserMode", "0");
        // The toast is reset so the second refusal is checked against a new toast and not the
        // earlier one.
        ShadowToast.reset();
        assertNull(click(R.id.menu_sebar_pesan));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertEquals(MenuRekapProvinsiActivity.class.getName(), click(R.id.menu_data_rekap));
    }

    @Test
    public void accountTabShowsTheUserOnceTheLoginReturnsAndLogoutRestartsAtTheLauncher() {
        // Only an email is stored and no account exists yet, so the account tab starts out as the
        // public account.
        LocalData data = new LocalData(RuntimeEnvironment.getApplication());
        data.saveData("email", "budi@contoh.id");
        ActivityController<MainMenuActivity> shown = Robolectric.buildActivity(MainMenuActivity.class).setup();
        menu = shown.get();
        assertEquals("Akun Umum", ((TextView) menu.findViewById(R.id.asal_pengguna)).getText().toString());
        // the login, in front of the menu, leaves the account and the user's name
        StubServerRule.signIn("jabar@smk.id", "1", "32");
        data.saveData("username", "jabar@smk.id");
        // Pausing and resuming makes the activity read the account and the username again, as it
        // does when the login screen returns.
        shown.pause().resume();
        assertEquals("jabar@smk.id", ((TextView) menu.findViewById(R.id.nama_pengguna)).getText().toString());
        assertEquals("budi@contoh.id", ((TextView) menu.findViewById(R.id.email_pengguna)).getText().toString());
        assertEquals("Akun Terverifikasi", ((TextView) menu.findViewById(R.id.asal_pengguna)).getText().toString());

        menu.findViewById(R.id.logout_button).performClick();
        // Logout removes every account of the stub type, then restarts the package's launch
        // activity with CLEAR_TASK, so no earlier screen stays in the task.
        assertEquals(0, AccountManager.get(menu).getAccountsByType(StubServerRule.ACCOUNT_TYPE).length);
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(menu.getPackageManager().getLaunchIntentForPackage(menu.getPackageName()).getComponent(),
                restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
