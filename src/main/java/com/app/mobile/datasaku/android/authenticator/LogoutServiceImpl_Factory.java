/*
 * Builds a new LogoutServiceImpl each time it is asked, taking the context and account manager
 * from their providers at that moment. create wraps the two providers, which must not be null.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutServiceImpl_Factory implements Factory<LogoutServiceImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public LogoutServiceImpl_Factory(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutServiceImpl get() {  
    // There is no caching here: each get gives a separate instance with freshly provided
    // dependencies.
    return new LogoutServiceImpl(contextProvider.get(), accountManagerProvider.get());
  }

  public static Factory<LogoutServiceImpl> create(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {  
    return new LogoutServiceImpl_Factory(contextProvider, accountManagerProvider);
  }
}
