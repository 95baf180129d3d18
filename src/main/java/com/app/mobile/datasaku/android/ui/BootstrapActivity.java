/*
 * Base for screens without fragments. It declares an injectable bus and turns the action bar's
 * home item into back navigation.
 */
package com.app.mobile.datasaku.android.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base activity for a Bootstrap activity which does not use fragments. The home button of the
 * action bar goes back.
 */
public abstract class BootstrapActivity extends AppCompatActivity {

    /**
     * Nothing here injects this field, so it stays null unless a subclass injects itself, as
     * MenuSebarPesanActivity does.
     */
    @Inject
    Bus bus;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves exactly like the back key, then reports the item as handled.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
