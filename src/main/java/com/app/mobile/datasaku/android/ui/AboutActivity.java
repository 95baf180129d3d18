/*
 * Reads the version name from the package manager and shows it under the app name in one text
 * view. The up button goes back through BootstrapActivity.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BootstrapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setTitle("Tentang");

        // Starts empty, so a failed lookup shows "Versi " with nothing after it instead of "null".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about)).setText(getString(R.string.app_name) + "\nVersi " + version);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
