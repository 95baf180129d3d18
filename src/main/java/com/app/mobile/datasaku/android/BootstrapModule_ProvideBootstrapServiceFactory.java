/*
 * Dagger factory for BootstrapService: each get() takes a RestAdapter from restAdapterProvider,
 * which for the unscoped BootstrapModule binding means a newly built adapter, and wraps it through
 * BootstrapModule.provideBootstrapService.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.core.BootstrapService;
import retrofit.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideBootstrapServiceFactory implements Factory<BootstrapService> {
  private final BootstrapModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public BootstrapModule_ProvideBootstrapServiceFactory(BootstrapModule module, Provider<RestAdapter> restAdapterProvider) { 
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BootstrapService get() {
    // The adapter is fetched before the module is called, and a null service is rejected with
    // NullPointerException instead of being injected.
    BootstrapService provided = module.provideBootstrapService(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BootstrapService> create(BootstrapModule module, Provider<RestAdapter> restAdapterProvider) {
    return new BootstrapModule_ProvideBootstrapServiceFactory(module, restAdapterProvider);
  }
}
