/*
 * Dagger factory for RestAdapterRequestInterceptor, built by
 * BootstrapModule.provideRestAdapterRequestInterceptor from a UserAgentProvider fetched in each
 * get(). Its output is the interceptor type that BootstrapModule_ProvideRestAdapterFactory takes
 * as input.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.core.RestAdapterRequestInterceptor;
import com.app.mobile.datasaku.android.core.UserAgentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideRestAdapterRequestInterceptorFactory implements Factory<RestAdapterRequestInterceptor> {
  private final BootstrapModule module;
  private final Provider<UserAgentProvider> userAgentProvider;

  public BootstrapModule_ProvideRestAdapterRequestInterceptorFactory(BootstrapModule module, Provider<UserAgentProvider> userAgentProvider) { 
    assert module != null;
    this.module = module;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public RestAdapterRequestInterceptor get() {
    // The UserAgentProvider is requested again on every call; whether that yields a shared
    // instance depends on the provider passed in.
    RestAdapterRequestInterceptor provided = module.provideRestAdapterRequestInterceptor(userAgentProvider.get());
    // Rejects null so a missing interceptor fails here rather than later.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapterRequestInterceptor> create(BootstrapModule module, Provider<UserAgentProvider> userAgentProvider) {
    return new BootstrapModule_ProvideRestAdapterRequestInterceptorFactory(module, userAgentProvider);
  }
}
