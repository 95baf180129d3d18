/*
 * Dagger factory that builds an AccountManager on each get() call: it takes a Context from
 * contextProvider and hands it to AndroidModule.provideAccountManager. It keeps no cached
 * instance, so any scoping is left to whatever wraps it.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module, Provider<Context> contextProvider) { 
    // These checks run only when Java assertions are enabled; otherwise a null argument fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    AccountManager provided = module.provideAccountManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }
}
