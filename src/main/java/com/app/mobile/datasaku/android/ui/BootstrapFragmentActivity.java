/*
 * Base for screens that host fragments. It injects its bus in onCreate, so subclasses can use
 * eventBus once super.onCreate has returned.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base class for all Bootstrap Activities that need fragments.
 */
public class BootstrapFragmentActivity extends AppCompatActivity {

    @Inject
    protected Bus eventBus;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they touch eventBus.
        BootstrapApplication.component().inject(this);
    }
}
