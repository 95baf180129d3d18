/*
 * Settings screen that edits one value, the base URL stored in LocalData under "base_url". It
 * prefills the field on creation, and handleSaveSettings writes the edited text back and closes
 * the screen through afterSave.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.LocalData;

/**
 * Activity which displays settings of the app.
 */
public class SettingsActivity extends BootstrapFragmentActivity implements View.OnClickListener {

    LocalData datasetting;
    Button save_setting;
    EditText T_base_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        datasetting = new LocalData(this);
        setContentView(R.layout.settings);

        setTitle("Pengaturan");

        save_setting = (Button) findViewById(R.id.b_save_settings);
        T_base_url = (EditText) findViewById(R.id.T_base_url);
        T_base_url.setText(datasetting.getStringData("base_url"));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Takes a View, the shape a layout onClick attribute needs. The text is stored as typed, with
     * no check or trimming.
     */
    public void handleSaveSettings(View view) {

        datasetting.saveData("base_url", T_base_url.getText().toString());
        afterSave();

    }

    /**
     * Override to handle post-save actions.
     */
    protected void afterSave() {
        // Subclasses can override afterSave to change what follows the write; by default it just
        // closes the screen.
        finish();
    }
}
