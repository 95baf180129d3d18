/*
 * Hands the system account framework the binder of a single lazily created
 * BootstrapAccountAuthenticator. The binder is returned only when the bind intent carries the
 * standard authenticator action, and the one authenticator instance is shared by every instance of
 * the service.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A simple service that returns the {@link BootstrapAccountAuthenticator}, an implementation of {@link android.accounts.AbstractAccountAuthenticator}
 * that is responsible for the account authenticator process
 */
public class AccountAuthenticatorService extends Service {

    /**
     * Static, so it outlives a single service instance and is built with the context of whichever
     * service first needed it.
     */
    private static BootstrapAccountAuthenticator authenticator = null;

    @Override
    public IBinder onBind(Intent intent) {

        IBinder ret = null;

        // Any other intent, or a null one, gets a null binder, which refuses the bind.
        if ((intent != null) && AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())) {

            ret = getAuthenticator().getIBinder();

        }

        return ret;

    }


    private BootstrapAccountAuthenticator getAuthenticator() {

        // There is no synchronisation; binds are dispatched on the main thread, so this
        // check-then-create runs on one thread.
        if (authenticator == null) {
            authenticator = new BootstrapAccountAuthenticator(this);
        }

        return authenticator;
    }

}
