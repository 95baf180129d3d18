/*
 * Wires the app's networking and account services for Dagger. The Gson instance, request
 * interceptor and error handler are combined into a Retrofit RestAdapter, which BootstrapService
 * and BootstrapServiceProviderImpl then wrap. The interceptor depends on a UserAgentProvider built
 * from AndroidModule's app, package and telephony objects, and the error handler depends on the
 * shared Otto Bus. Only the Bus and LogoutService are singletons; every other binding is built
 * again for each injection, including a fresh RestAdapter.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.app.mobile.datasaku.android.authenticator.ApiKeyProvider;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.authenticator.LogoutServiceImpl;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.Constants;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.core.RestAdapterRequestInterceptor;
import com.app.mobile.datasaku.android.core.RestErrorHandler;
import com.app.mobile.datasaku.android.core.UserAgentProvider;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Dagger module for setting up provides statements.
 * Register all of your entry points below.
 */
@Module
public class BootstrapModule {

    @Singleton
    @Provides
    Bus provideOttoBus() {
        // One Bus serves the whole component, so everything injected from this graph,
        // RestErrorHandler included, shares it.
        return new Bus();
    }

    @Provides
    @Singleton
    LogoutService provideLogoutService(final Context context, final AccountManager accountManager) {
        return new LogoutServiceImpl(context, accountManager);
    }

    @Provides
    BootstrapService provideBootstrapService(RestAdapter restAdapter) {
        return new BootstrapService(restAdapter);
    }

    @Provides
    BootstrapServiceProvider provideBootstrapServiceProvider(RestAdapter restAdapter, ApiKeyProvider apiKeyProvider) {
        // Both arguments are new instances per injection, because neither binding is scoped.
        return new BootstrapServiceProviderImpl(restAdapter, apiKeyProvider);
    }

    @Provides
    ApiKeyProvider provideApiKeyProvider(AccountManager accountManager) {
        return new ApiKeyProvider(accountManager);
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    RestErrorHandler provideRestErrorHandler(Bus bus) {
        return new RestErrorHandler(bus);
    }

    @Provides
    RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(UserAgentProvider userAgentProvider) {
        return new RestAdapterRequestInterceptor(userAgentProvider);
    }

    /**
     * The endpoint is read at each call: the base_url setting when one is saved, else the
     * default server.
     */
    @Provides
    RestAdapter provideRestAdapter(RestErrorHandler restErrorHandler, RestAdapterRequestInterceptor restRequestInterceptor, Gson gson) {
        // The same Gson parses every response body into the DataService return types.
        return new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        // BootstrapApplication.getInstance() is used here rather than an injected
                        // Context, so the application must be set before the first request.
                        return Constants.Http.getBaseUrl(BootstrapApplication.getInstance());
                    }

                    @Override
                    public String getName() {
                        return "default";
                    }
                })
                .setErrorHandler(restErrorHandler)
                .setRequestInterceptor(restRequestInterceptor)
                .setConverter(new GsonConverter(gson))
                .build();
    }

    @Provides
    UserAgentProvider providesUserAgentProvider(ApplicationInfo appInfo, PackageInfo packageInfo, TelephonyManager telephonyManager, ClassLoader classLoader) {
        return new UserAgentProvider(appInfo, packageInfo, telephonyManager, classLoader);
    }
}
