/*
 * Exercises the registration screen against the stub server. The register helper starts the screen
 * with an FCM_ID extra, fills in the name, email and user-type spinner, and presses register. Each
 * test then reads the outcome from three places: the stored FCM_ID flag ("1" after success, "0"
 * after a refused or failed request), the request the stub recorded, and the activity started or
 * the toast shown.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.core.LocalData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Built on the application context, so it reads and writes the same stored values that the
     * activities use.
     */
    private final LocalData data = new LocalData(RuntimeEnvironment.getApplication());

    /**
     * The spinner index chosen here decides the jenis value sent; index 1 maps to "Sekolah" in the
     * first test.
     */
    private RegisterActivity register(String nama, String email, int jenis) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("FCM_ID", "token-1")).setup().get();
        ((EditText) activity.findViewById(R.id.nama)).setText(nama);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((Spinner) activity.findViewById(R.id.jenis_pengguna)).setSelection(jenis);
        activity.findViewById(R.id.register_button).performClick();
        return activity;
    }

    @Test
    public void registrationSendsTheDeviceAndOpensTheMainMenu() {
        RegisterActivity activity = register("Budi", "budi@contoh.id", 1);
        // The stored FCM_ID switching to "1" marks a finished, accepted registration, so the
        // assertions wait for it.
        waitFor(() -> "1".equals(data.getStringData("FCM_ID")));

        Map<String, String> sent = rule.server.registrations().get(0);
        assertEquals("budi@contoh.id", sent.get("email"));
        assertEquals("token-1", sent.get("fcm_id"));
        // The user type is sent as its label, "Sekolah", and the same label is stored locally as
        // jp.
        assertEquals("Sekolah", sent.get("jenis"));
        assertEquals("Sekolah", data.getStringData("jp"));
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Terima kasih Budi, perangkat Anda sudah terdaftar.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrUnreachableRegistrationLeavesTheDeviceUnregistered() throws Exception {
        // An empty name is refused, leaving the flag at "0" and starting no activity.
        RegisterActivity activity = register("", "budi@contoh.id", 0);
        waitFor(() -> "0".equals(data.getStringData("FCM_ID")));
        assertEquals("Registrasi gagal: nama dan email wajib diisi.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Port 0 asks for a free port; the socket closes when the try block ends, so the base URL
        // names a port with nothing listening on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            data.saveData("base_url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The toast record is cleared, so the wait is met only by the second attempt's connection
        // error.
        ShadowToast.reset();
        activity = register("Budi", "budi@contoh.id", 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koneksi terputus !"));
        // The flag keeps the "0" from the refused attempt, because a failed connection changes
        // nothing.
        assertEquals("0", data.getStringData("FCM_ID"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterOpensTheMainMenuAsPublic() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("FCM_ID", "token-1")).setup().get();
        // Choosing later skips the server, stores jp as "Public", and goes straight to the main
        // menu.
        activity.findViewById(R.id.later_reg).performClick();

        assertEquals("Public", data.getStringData("jp"));
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rule.server.registrations().isEmpty());
    }
}
