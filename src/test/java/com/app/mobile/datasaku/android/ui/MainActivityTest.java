/*
 * Drives MainActivity against the stub server the rule sets up, covering four cases: a first start
 * with no account, an account whose user mode is empty, a full search through the floating
 * button's form, and the drawer rows that start other screens. The helpers need a fixed order of
 * calls. signedIn signs in and waits until the search button is hidden. row taps a drawer entry
 * and then gives the main looper a second. openForm waits for the province and kabupaten lists
 * before it taps the button. Steps share state through LocalData keys and through the activity's
 * private fields, which are read by reflection.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity;
import com.app.mobile.datasaku.android.core.LocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance of this field for every test method, so each test gets its own
     * rule; its static signIn, waitFor and busy helpers are used throughout.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void opensWithTheVersionToastTheDrawerOpenAndTheLoginWhenNoAccountExists() {
        // setup() takes the activity through create, start and resume, so the drawer is already
        // open when the first assert reads it.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.list_view)));
        // The toast and the login start can both come after background work, so the test polls for
        // both before it reads either; the peek here leaves the intent in place for
        // getNextStartedActivity below.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("perbaikan tampilan data sekolah"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(BootstrapAuthenticatorActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void anAccountWithNoStoredUserModeKeepsTheSearchButton() {
        // With an empty mode string, unlike the "1" that signedIn uses, the floating search button
        // stays visible; settle with an always-true condition only lets pending work finish over
        // three quiet rounds.
        StubServerRule.signIn("jabar@smk.id", "", "32");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuSekolahActivityTest.settle(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_fab).getVisibility());
    }

    @Test
    public void theSearchFormIsFilledFromTheServerAndCariListsTheSchoolsFound() {
        final MainActivity activity = signedIn();
        // Drawer row 1 is tapped before the form opens, so the search runs from the screen that
        // row shows.
        row(activity, 1);
        final View form = openForm(activity);
        // Both filter headers are tapped before their spinners are read.
        form.findViewById(R.id.activity_search_bar_shop_filters).performClick();
        form.findViewById(R.id.activity_search_bar_shop_filters_jurusan).performClick();
        Spinner prov = (Spinner) form.findViewById(R.id.custom_spinner_prov);
        final Spinner kab = (Spinner) form.findViewById(R.id.custom_spinner_kab);
        final Spinner bidang = (Spinner) form.findViewById(R.id.custom_spinner_bidang);
        final Spinner program = (Spinner) form.findViewById(R.id.custom_spinner_program);
        final Spinner paket = (Spinner) form.findViewById(R.id.custom_spinner_paket);
        // The province spinner already has its four entries once openForm returns, while paket is
        // awaited until it holds its single starting entry.
        assertEquals(4, prov.getAdapter().getCount());
        MenuSekolahActivityTest.settle(() -> count(paket) == 1);
        assertEquals(4, bidang.getAdapter().getCount());

        // Each selection makes the form fetch the next list, so every setSelection is followed by
        // a settle on the dependent spinner's size before the next choice: kab reaches 3, program
        // reaches 3, then paket reaches 3.
        prov.setSelection(2);
        MenuSekolahActivityTest.settle(() -> count(kab) == 3);
        kab.setSelection(1);
        bidang.setSelection(1);
        MenuSekolahActivityTest.settle(() -> count(program) == 3 && count(paket) == 1);
        program.setSelection(1);
        MenuSekolahActivityTest.settle(() -> count(paket) == 3);
        // One second of looper time lets the last selection callbacks run before Cari reads the
        // spinners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.tombolcari).performClick();

        LocalData data = new LocalData(activity);
        // Cari stores the chosen criteria as LocalData strings, so province position 2 and kab
        // position 1 show up here as their codes.
        assertEquals("32", data.getStringData("kodeProv"));
        assertEquals("3273", data.getStringData("kodeKab"));
        assertEquals("11", data.getStringData("pid"));
        final ListView list = (ListView) activity.findViewById(R.id.lv_sekolah);
        // The school list is filled after a fetch, so the test waits for an adapter before it
        // counts rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("SMK Negeri 2 Bandung - Kota Bandung", list.getAdapter().getItem(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the search the snackbar key is cleared; the same empty value is checked after
        // Batal and after Back.
        assertEquals("", data.getStringData("snackbar"));

        // a new form starts from no filter, as its spinners show
        openForm(activity).findViewById(R.id.tombolbatal).performClick();
        // Batal puts the stored codes back to "0", so a later search runs without filters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", data.getStringData("snackbar"));
        assertEquals("0", data.getStringData("kodeProv"));
        assertEquals("0", data.getStringData("pid"));

        openForm(activity);
        // Back while the form is open closes only the form: the key is cleared and the activity
        // keeps running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", data.getStringData("snackbar"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerRowsFourAndFiveOpenSettingsAndAbout() {
        // Each getNextStartedActivity call consumes one intent, so the check after row 5 sees only
        // the about intent, not the settings one.
        MainActivity activity = signedIn();
        row(activity, 4);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, 5);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about intent is passed into a new AboutActivity to check the text it shows.
        AboutActivity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Direktori SMK\nVersi 1.0", ((TextView) shown.findViewById(R.id.tv_about)).getText().toString());
    }

    private static MainActivity signedIn() {
        StubServerRule.signIn("jabar@smk.id", "1", "32");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With mode "1" the floating button ends up hidden, and the helper waits for that hidden
        // state as the sign that the sign-in has been applied.
        waitFor(() -> activity.findViewById(R.id.main_fab).getVisibility() == View.GONE);
        return activity;
    }

    private static void row(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.list_view);
        // getView with a null convertView builds a new row for the position, and performItemClick
        // passes position both as the position and as the id the drawer listener receives.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the search button once the province and kabupaten lists are in; returns the form. */
    private static View openForm(final MainActivity activity) {
        // The tap waits until both private lists have arrived; loaded checks for them by
        // reflection.
        waitFor(() -> loaded(activity, "dataProvinsi") && loaded(activity, "dataKabupaten"));
        activity.findViewById(R.id.main_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening the form stores this snackbar key, and checking it confirms the form is up.
        assertEquals("pencariansekolah", new LocalData(activity).getStringData("snackbar"));
        // The root view of the form's Cari button is returned, so callers look up the form's
        // widgets there and not in the activity.
        return activity.findViewById(R.id.tombolcari).getRootView();
    }

    private static boolean loaded(MainActivity activity, String field) {
        try {
            // A missing field name is turned into an AssertionError, so a renamed field fails the
            // test instead of leaving waitFor polling.
            Field f = MainActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(Spinner spinner) {
        ListAdapter adapter = (ListAdapter) spinner.getAdapter();
        // Returns -1 while the spinner has no adapter, so a size check such as count(paket) == 1
        // stays false until a list is set.
        return adapter == null ? -1 : adapter.getCount();
    }
}
