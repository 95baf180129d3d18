/*
 * All three TextWatcher callbacks have empty bodies, so a subclass overrides one and inherits the
 * others as no-ops.
 */
package com.app.mobile.datasaku.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that does nothing, to override only what is needed.
 */
public class TextWatcherAdapter implements TextWatcher {

    public void afterTextChanged(final Editable s) {
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
