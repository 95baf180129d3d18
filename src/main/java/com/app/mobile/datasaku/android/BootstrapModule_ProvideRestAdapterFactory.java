/*
 * Dagger factory for the Retrofit RestAdapter. Each get() pulls a RestErrorHandler, a
 * RestAdapterRequestInterceptor and a Gson from their providers, in that order, and passes them to
 * BootstrapModule.provideRestAdapter. The first two are the same types that the RestErrorHandler
 * and RestAdapterRequestInterceptor factories in this package produce. No result is kept, so
 * repeated calls rebuild the adapter unless the providers or the module reuse objects themselves.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.core.RestAdapterRequestInterceptor;
import com.app.mobile.datasaku.android.core.RestErrorHandler;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BootstrapModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final BootstrapModule module;
  private final Provider<RestErrorHandler> restErrorHandlerProvider;
  private final Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider;
  private final Provider<Gson> gsonProvider;

  public BootstrapModule_ProvideRestAdapterFactory(BootstrapModule module, Provider<RestErrorHandler> restErrorHandlerProvider, Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider, Provider<Gson> gsonProvider) { 
    assert module != null;
    this.module = module;
    // Each assert pairs with one of the four fields; when assertions are disabled, a null provider
    // fails only when get() calls it.
    assert restErrorHandlerProvider != null;
    this.restErrorHandlerProvider = restErrorHandlerProvider;
    assert restRequestInterceptorProvider != null;
    this.restRequestInterceptorProvider = restRequestInterceptorProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestAdapter get() {
    // Argument order matters for failures: an exception from the error-handler provider stops the
    // interceptor and Gson from being requested.
    RestAdapter provided = module.provideRestAdapter(restErrorHandlerProvider.get(), restRequestInterceptorProvider.get(), gsonProvider.get());
    // A null adapter is rejected here rather than being injected into callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(BootstrapModule module, Provider<RestErrorHandler> restErrorHandlerProvider, Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider, Provider<Gson> gsonProvider) {
    return new BootstrapModule_ProvideRestAdapterFactory(module, restErrorHandlerProvider, restRequestInterceptorProvider, gsonProvider);
  }
}
