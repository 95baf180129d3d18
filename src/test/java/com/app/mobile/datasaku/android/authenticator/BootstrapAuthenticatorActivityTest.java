package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AccountManager;
import android.content.Intent;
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

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootstrapAuthenticatorActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void aScreenThatNeedsTheServerOpensTheLoginAndASignInStoresTheUser() {
        final MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(BootstrapAuthenticatorActivity.class.getName(), login.getComponent().getClassName());

        final BootstrapAuthenticatorActivity activity =
                Robolectric.buildActivity(BootstrapAuthenticatorActivity.class, login).setup().get();
        Button signIn = (Button) activity.findViewById(R.id.b_signin);
        ((EditText) activity.findViewById(R.id.et_email)).setText("jabar@smk.id");
        assertFalse(signIn.isEnabled());
        ((EditText) activity.findViewById(R.id.et_password)).setText("jabar123");
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        waitFor(activity::isFinishing);

        LocalData data = new LocalData(activity);
        assertEquals("1", data.getStringData("UserMode"));
        assertEquals("32", data.getStringData("wilayah"));
        assertEquals(1, AccountManager.get(activity).getAccountsByType(StubServerRule.ACCOUNT_TYPE).length);
    }
}
