/*
 * Dagger factory for BootstrapServiceProvider that combines a RestAdapter and an ApiKeyProvider
 * through BootstrapModule.provideBootstrapServiceProvider. Both inputs are fetched inside get(),
 * not at construction, and nothing is cached between calls.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.authenticator.ApiKeyProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BootstrapModule_ProvideBootstrapServiceProviderFactory implements Factory<BootstrapServiceProvider> {
  private final BootstrapModule module;
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<ApiKeyProvider> apiKeyProvider;

  public BootstrapModule_ProvideBootstrapServiceProviderFactory(BootstrapModule module, Provider<RestAdapter> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProvider) { 
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert apiKeyProvider != null;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public BootstrapServiceProvider get() {
    // Java evaluates arguments left to right, so the RestAdapter is obtained first; if building it
    // throws, the ApiKeyProvider is never requested.
    BootstrapServiceProvider provided = module.provideBootstrapServiceProvider(restAdapterProvider.get(), apiKeyProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, with the same non-null expectations on all
   * three arguments.
   */
  public static Factory<BootstrapServiceProvider> create(BootstrapModule module, Provider<RestAdapter> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProvider) {
    return new BootstrapModule_ProvideBootstrapServiceProviderFactory(module, restAdapterProvider, apiKeyProvider);
  }
}
