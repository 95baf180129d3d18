/*
 * Dagger factory for LogoutService that passes a Context and an AccountManager from its providers
 * into BootstrapModule.provideLogoutService on every get(), caching nothing.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;
import android.content.Context;

import com.app.mobile.datasaku.android.authenticator.LogoutService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideLogoutServiceFactory implements Factory<LogoutService> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public BootstrapModule_ProvideLogoutServiceFactory(BootstrapModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) { 
    assert module != null;
    this.module = module;
    // The providers are only stored here; no dependency is fetched until get() runs.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutService get() {
    // The Context is fetched before the AccountManager, left to right; a failing Context provider
    // stops the call before the AccountManager is requested.
    LogoutService provided = module.provideLogoutService(contextProvider.get(), accountManagerProvider.get());
    // A null from the module becomes a NullPointerException here, so callers never receive a null
    // LogoutService.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LogoutService> create(BootstrapModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new BootstrapModule_ProvideLogoutServiceFactory(module, contextProvider, accountManagerProvider);
  }
}
