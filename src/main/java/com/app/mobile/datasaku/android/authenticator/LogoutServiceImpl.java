/*
 * Logout is tied to BootstrapAccountAuthenticator's account type, and the removal requests are
 * sent without callbacks.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Inject;

/**
 * Removes the app's accounts from the device, then runs the given callback.
 */
public class LogoutServiceImpl implements LogoutService {

    protected final Context context;
    protected final AccountManager accountManager;

    @Inject
    public LogoutServiceImpl(final Context context, final AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public void logout(final Runnable onSuccess) {
        for (final Account account : accountManager.getAccountsByType("com.app.mobile.datasaku.android")) {
            // With a null callback and handler the returned future is never awaited, so onSuccess
            // runs right after the requests are issued, possibly before removal completes; with no
            // accounts it runs at once.
            accountManager.removeAccount(account, null, null);
        }
        onSuccess.run();
    }
}
