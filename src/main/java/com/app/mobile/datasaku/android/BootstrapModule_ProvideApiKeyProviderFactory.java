/*
 * Dagger factory for ApiKeyProvider: get() fetches an AccountManager from its provider and hands
 * it to BootstrapModule.provideApiKeyProvider. It keeps no instance, so every get() calls the
 * module method again.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;

import com.app.mobile.datasaku.android.authenticator.ApiKeyProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideApiKeyProviderFactory implements Factory<ApiKeyProvider> {
  private final BootstrapModule module;
  private final Provider<AccountManager> accountManagerProvider;

  public BootstrapModule_ProvideApiKeyProviderFactory(BootstrapModule module, Provider<AccountManager> accountManagerProvider) { 
    // Asserts run only when Java assertions are enabled; otherwise a null argument shows up later,
    // inside get().
    assert module != null;
    this.module = module;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApiKeyProvider get() {
    ApiKeyProvider provided = module.provideApiKeyProvider(accountManagerProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiKeyProvider> create(BootstrapModule module, Provider<AccountManager> accountManagerProvider) {
    return new BootstrapModule_ProvideApiKeyProviderFactory(module, accountManagerProvider);
  }
}
