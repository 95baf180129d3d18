/*
 * Retrofit request hook that stamps each outgoing request with the string from UserAgentProvider,
 * which builds it once and reuses it.
 */
package com.app.mobile.datasaku.android.core;

import retrofit.RequestInterceptor;

/**
 * Adds the app's User-Agent to every request.
 */
public class RestAdapterRequestInterceptor implements RequestInterceptor {

    private UserAgentProvider userAgentProvider;

    public RestAdapterRequestInterceptor(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", userAgentProvider.get());
    }
}
