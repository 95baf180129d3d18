/*
 * Checks that the server address saved in SettingsActivity is where the app sends its next call. A
 * second StubServer is started, and its URL is typed into the base-url field and saved. A
 * registration from RegisterActivity must then reach that server and not the rule's one. Before
 * saving, the field must show the rule's server URL. After saving, the screen must be finishing
 * and LocalData must hold the new URL under "base_url".
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.widget.EditText;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void theSavedAddressIsWhereTheNextServerCallGoes() throws Exception {
        // Port 0 takes a free port, so this server runs beside the rule's one without a clash.
        StubServer other = StubServer.start(0);
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            EditText address = (EditText) settings.findViewById(R.id.T_base_url);
            assertEquals(rule.server.url(), address.getText().toString());
            address.setText(other.url());
            settings.findViewById(R.id.b_save_settings).performClick();
            assertTrue(settings.isFinishing());
            assertEquals(other.url(), new LocalData(settings).getStringData("base_url"));

            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                    new Intent().putExtra("FCM_ID", "token-1")).setup().get();
            ((EditText) register.findViewById(R.id.nama)).setText("Budi");
            ((EditText) register.findViewById(R.id.email)).setText("budi@contoh.id");
            register.findViewById(R.id.register_button).performClick();
            // The registration reaches the server off the test thread, hence the wait. The next
            // line then shows nothing went to the old address.
            waitFor(() -> other.registrations().size() == 1);
            assertTrue(rule.server.registrations().isEmpty());
        } finally {
            // Stopped in finally so that a failed assertion does not leave this server's port and
            // thread open.
            other.stop();
        }
    }
}
