/*
 * Dagger factory for RestErrorHandler: get() takes an Otto Bus from its provider and passes it to
 * BootstrapModule.provideRestErrorHandler. The result is the handler type that
 * BootstrapModule_ProvideRestAdapterFactory takes as input.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.core.RestErrorHandler;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideRestErrorHandlerFactory implements Factory<RestErrorHandler> {
  private final BootstrapModule module;
  private final Provider<Bus> busProvider;

  public BootstrapModule_ProvideRestErrorHandlerFactory(BootstrapModule module, Provider<Bus> busProvider) { 
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public RestErrorHandler get() {
    // No caching: two get() calls make two module calls, each with whatever Bus the provider
    // returns then.
    RestErrorHandler provided = module.provideRestErrorHandler(busProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestErrorHandler> create(BootstrapModule module, Provider<Bus> busProvider) {
    return new BootstrapModule_ProvideRestErrorHandlerFactory(module, busProvider);
  }
}
