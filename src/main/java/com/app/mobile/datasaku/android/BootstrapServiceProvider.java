package com.app.mobile.datasaku.android;

import android.accounts.AccountsException;
import android.app.Activity;

import com.app.mobile.datasaku.android.core.BootstrapService;

import java.io.IOException;

/**
 * Utility interface that abstracts the production of a {@link BootstrapService}.
 */
public interface BootstrapServiceProvider {
    /**
     * Callers must handle IOException and AccountsException; either means no service was produced
     * for this activity.
     */
    BootstrapService getService(Activity activity) throws IOException, AccountsException;
}
