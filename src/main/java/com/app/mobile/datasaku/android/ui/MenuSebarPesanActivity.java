/*
 * Flow of the screen: handlePilihLampiran asks the system for any file, onActivityResult copies it
 * into the app cache and keeps it in fileLampiran, and handleKirimPesan sends the text and that
 * file through the service on a background task. fileLampiran stays across sends until a
 * successful answer clears it. hasilKirim is written by the background call and read in onSuccess
 * on the main thread. The send button is disabled while a send runs, so it cannot be pressed
 * twice.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.ui.model.Pesan;
import com.app.mobile.datasaku.android.ui.model.UserRegistrasi;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

/**
 * Broadcast screen of the central admin: a message with an optional attached file, sent to the
 * server in one call; the server's answer is shown.
 */
public class MenuSebarPesanActivity extends BootstrapActivity {

    /**
     * Request code that links the chooser's result back to onActivityResult; results with any
     * other code are ignored.
     */
    private static final int PILIH_LAMPIRAN = 1;

    @Inject
    BootstrapServiceProvider serviceProvider;
    @Inject
    BootstrapService bootstrapService;

    protected EditText isiPesan;
    protected TextView lampiran;
    protected Button kirimButton;
    protected ProgressBar progressBar;

    protected File fileLampiran;
    protected UserRegistrasi hasilKirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any handler can run, since handleKirimPesan needs
        // serviceProvider.
        BootstrapApplication.component().inject(this);
        setContentView(R.layout.menu_sebar_pesan);
        setTitle("Sebar Pesan");

        isiPesan = (EditText) findViewById(R.id.isi_pesan);
        lampiran = (TextView) findViewById(R.id.lampiran_pesan);
        kirimButton = (Button) findViewById(R.id.kirim_pesan);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void handlePilihLampiran(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Pilih lampiran"), PILIH_LAMPIRAN);
    }

    /**
     * The chosen content is copied into the cache, so that it can be sent as a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PILIH_LAMPIRAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The copy is named after the URI's last path segment, so picking another file with the
        // same segment overwrites the earlier copy in the cache.
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks. read returns -1 at the end, and only the bytes actually read
            // are written, so a last chunk of 100 bytes writes just 100.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            // fileLampiran is set only after a complete copy, so a failed read keeps the previous
            // attachment.
            fileLampiran = file;
            lampiran.setText(file.getName());
        } catch (IOException e) {
            Toaster.showLong(this, "Lampiran tidak dapat dibaca");
        }
    }

    public void handleKirimPesan(View view) {
        // The message is built on the main thread from the current text and attachment before the
        // task starts, so later edits do not change this send.
        final Pesan pesan = new Pesan();
        pesan.setPesan(isiPesan.getText().toString());
        if (fileLampiran != null) {
            // The file is sent with a generic binary type, whatever its real type is.
            pesan.setFile(new TypedFile("application/octet-stream", fileLampiran));
        }

        new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPreExecute() {
                kirimButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Boolean call() throws Exception {
                // Stored in a field instead of returned, because the task's result type is
                // Boolean; onSuccess reads it back on the main thread.
                hasilKirim = serviceProvider.getService(MenuSebarPesanActivity.this).sebarPesan(pesan);
                return true;
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Every failure of the call shows this same message, and hasilKirim is not read
                // afterwards.
                Toaster.showLong(MenuSebarPesanActivity.this, "Koneksi terputus !");
            }

            @Override
            protected void onSuccess(Boolean sent) throws Exception {
                // The text and attachment are cleared only when success is 1; any other value
                // keeps them for another try. The server's message is shown in both cases.
                if (hasilKirim.getSuccess() == 1) {
                    isiPesan.setText("");
                    lampiran.setText("");
                    fileLampiran = null;
                }
                Toaster.showLong(MenuSebarPesanActivity.this, hasilKirim.getMsg());
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // onFinally runs after either outcome, so the button and progress bar are restored
                // after a failure too.
                kirimButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
            }
        }.execute();
    }
}
