/*
 * Wraps an AccountManager to fetch the auth token stored for this app's account type, blocking
 * until the account framework answers. If no account exists yet, the framework can run the login
 * flow through the given activity before the token comes back.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AccountsException;
import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

/**
 * A little class that gets the API key (the auth token) that is stored
 * by the {@link BootstrapAccountAuthenticator}.
 */
public class ApiKeyProvider {

    private AccountManager accountManager;


    public ApiKeyProvider(AccountManager accountManager) {

        this.accountManager = accountManager;

    }



    /**
     * Gets the auth key synchronously
     *
     * @param activity The activity context that has to be passed to the AccountManager
     * @return The auth key
     */
    public String getAuthKey(Activity activity) throws AccountsException, IOException {
        // Both the account type and the token type are the package string, and no features are
        // required; getResult blocks, so this call must not run on the main thread.
        AccountManagerFuture<Bundle> future = accountManager.getAuthTokenByFeatures("com.app.mobile.datasaku.android","com.app.mobile.datasaku.android",new String[0], activity, null, null, null, null);
        Bundle bundle = future.getResult();
        // Null when the result bundle holds no token entry.
        String authKey = bundle.getString(AccountManager.KEY_AUTHTOKEN);

        return authKey;

    }

}
