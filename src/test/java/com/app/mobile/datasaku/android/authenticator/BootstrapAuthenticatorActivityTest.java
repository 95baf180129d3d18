/*
 * Tests the login screen against the local StubServer. A valid sign-in stores the user's data and
 * an account with a token, then finishes. A wrong or over-long password leaves the screen open
 * with a toast and no account. The later button goes on with a token-less account. Two tests reach
 * the login through the main menu and then use waitForTheMenuToGoOn to check that the menu
 * continues once the login is done.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.MainMenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootstrapAuthenticatorActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Kept so waitForTheMenuToGoOn can inspect the menu that launched the login; only
     * loginFromMenu sets it.
     */
    private MainMenuActivity menu;

    /** The main menu with no account on the device, and the login screen it opens. */
    private BootstrapAuthenticatorActivity loginFromMenu() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The login intent may appear only after queued work runs, so the looper is spun until the
        // menu has started it.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(BootstrapAuthenticatorActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(BootstrapAuthenticatorActivity.class, login).setup().get();
    }

    private static void signIn(BootstrapAuthenticatorActivity activity, String email, String password) {
        Button signIn = (Button) activity.findViewById(R.id.b_signin);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        // Sign-in is enabled only when both fields are filled: off after the email alone, on once
        // the password is typed.
        assertFalse(signIn.isEnabled());
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        assertTrue(signIn.isEnabled());
        signIn.performClick();
    }

    private void waitForTheMenuToGoOn() {
        // Reads the menu's private userHasAuthenticated flag by reflection until it turns true, so
        // renaming that field breaks the wait.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(menu, "userHasAuthenticated"));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aScreenThatNeedsTheServerOpensTheLoginAndASignInStoresTheUser() {
        final BootstrapAuthenticatorActivity activity = loginFromMenu();
        signIn(activity, "jabar@smk.id", "jabar123");
        waitFor(activity::isFinishing);

        LocalData data = new LocalData(activity);
        // These values are what the StubServer returns for this user: mode 1, user id 2, region 32
        // and an avatar path relative to the server.
        assertEquals("1", data.getStringData("UserMode"));
        assertEquals("2", data.getStringData("userid"));
        assertEquals("32", data.getStringData("wilayah"));
        assertEquals("img/avatar-jabar.png", data.getStringData("avatarUrl"));
        AccountManager accounts = AccountManager.get(activity);
        Account[] added = accounts.getAccountsByType(StubServerRule.ACCOUNT_TYPE);
        assertEquals(1, added.length);
        // peekAuthToken returns only a cached token, so a non-null value shows that the login
        // stored one.
        assertNotNull(accounts.peekAuthToken(added[0], StubServerRule.ACCOUNT_TYPE));
        Intent result = shadowOf(activity).getResultIntent();
        // The result handed back to the caller carries the same mode, 1, under KEY_USERDATA.
        assertEquals("1", result.getStringExtra(AccountManager.KEY_USERDATA));
        waitForTheMenuToGoOn();
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // Built directly rather than through the menu, since a refused sign-in never returns to
        // it.
        BootstrapAuthenticatorActivity activity =
                Robolectric.buildActivity(BootstrapAuthenticatorActivity.class).setup().get();
        signIn(activity, "jabar@smk.id", "salah123");
        // The refusal arrives asynchronously, so the test waits on the toast itself.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.message_bad_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, AccountManager.get(activity).getAccountsByType(StubServerRule.ACCOUNT_TYPE).length);

        // a password longer than twenty characters is refused the same way
        waitFor(() -> !StubServerRule.busy());
        // Clearing the recorded toasts makes the next wait see only the second attempt's toast.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_password)).setText("sandi-yang-lebih-dari-20");
        activity.findViewById(R.id.b_signin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.message_bad_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterGoesOnWithAPublicAccount() {
        BootstrapAuthenticatorActivity activity = loginFromMenu();
        ArrayList<View> later = new ArrayList<View>();
        // The button is found by its visible label inside form_login, so changing that label
        // breaks the lookup.
        activity.findViewById(R.id.form_login).findViewsWithText(later, "Nanti saja", View.FIND_VIEWS_WITH_TEXT);
        later.get(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("0", new LocalData(activity).getStringData("UserMode"));
        AccountManager accounts = AccountManager.get(activity);
        Account account = accounts.getAccountsByType(StubServerRule.ACCOUNT_TYPE)[0];
        // A later-sign-in account is named data and has no auth token, unlike the account a real
        // sign-in leaves.
        assertEquals("data", account.name);
        assertNull(accounts.peekAuthToken(account, StubServerRule.ACCOUNT_TYPE));
        waitForTheMenuToGoOn();
    }
}
