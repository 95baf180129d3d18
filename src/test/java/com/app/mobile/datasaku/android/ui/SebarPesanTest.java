/*
 * Checks broadcasting a message with an attachment from the message menu, signed in with the third
 * argument "0". The attachment picker's result is injected through the shadow activity. The send
 * is then followed from the loading indicator showing, to its hiding, to the single request the
 * stub recorded holding the text, file name and byte size.
 */
package com.app.mobile.datasaku.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SebarPesanTest {

    @Rule
    public StubServerRule rule = new StubServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MenuSebarPesanActivity menu;

    /**
     * Signs in before the menu is built, so the screen starts as that user.
     */
    @Before
    public void open() {
        StubServerRule.signIn("pusat@smk.id", "1", "0");
        menu = Robolectric.buildActivity(MenuSebarPesanActivity.class).setup().get();
    }

    @Test
    public void sendsTheTypedMessageWithItsAttachmentInOneCall() throws Exception {
        File file = folder.newFile("jadwal.txt");
        // "Ujian 1 Mei" is 11 bytes in UTF-8, which is the size the request must report.
        Files.write(file.toPath(), "Ujian 1 Mei".getBytes(StandardCharsets.UTF_8));
        menu.findViewById(R.id.pilih_lampiran).performClick();
        // The picker's started intent is answered with RESULT_OK and the file's Uri, as a document
        // picker would answer.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("jadwal.txt", ((TextView) menu.findViewById(R.id.lampiran_pesan)).getText().toString());

        ((EditText) menu.findViewById(R.id.isi_pesan)).setText("Rapat kepala sekolah");
        menu.findViewById(R.id.kirim_pesan).performClick();
        // The indicator shows straight after the click, because the send runs in the background
        // and hides it when done.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.pb_loading).getVisibility());
        StubServerRule.waitFor(() -> menu.findViewById(R.id.pb_loading).getVisibility() == View.GONE);

        assertEquals("Pesan terkirim ke 0 perangkat terdaftar.", ShadowToast.getTextOfLatestToast());
        // Exactly one recorded message shows that the text and the attachment went out in a single
        // call.
        assertEquals(1, rule.server.messages().size());
        Map<String, String> sent = rule.server.messages().get(0);
        assertEquals("Rapat kepala sekolah", sent.get("pesan"));
        assertEquals("jadwal.txt", sent.get("file"));
        assertEquals("11", sent.get("size"));
        // A successful send clears the message box.
        assertEquals("", ((EditText) menu.findViewById(R.id.isi_pesan)).getText().toString());
    }
}
