/*
 * Puts the ApiKeyProvider key lookup in front of every BootstrapService it creates, and reuses one
 * injected RestAdapter for all of them.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountsException;
import android.app.Activity;

import com.app.mobile.datasaku.android.authenticator.ApiKeyProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import java.io.IOException;

import retrofit.RestAdapter;

/**
 * Hands out a {@link BootstrapService} once the device has an account: asking for the auth key
 * first opens the login screen when there is none.
 */
public class BootstrapServiceProviderImpl implements BootstrapServiceProvider {

    private RestAdapter restAdapter;
    private ApiKeyProvider keyProvider;

    public BootstrapServiceProviderImpl(RestAdapter restAdapter, ApiKeyProvider keyProvider) {
        this.restAdapter = restAdapter;
        this.keyProvider = keyProvider;
    }

    @Override
    public BootstrapService getService(final Activity activity) throws IOException, AccountsException {
        // The returned key is discarded, because the call is made only for its effect. Any
        // IOException or AccountsException it throws ends getService before a service is built.
        keyProvider.getAuthKey(activity);
        return new BootstrapService(restAdapter);
    }
}
