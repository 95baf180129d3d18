/*
 * Dagger factory for the TelephonyManager: get() takes a Context from contextProvider, lets
 * AndroidModule.provideTelephonyManager fetch and cast the telephony service, and returns it.
 */
package com.app.mobile.datasaku.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(AndroidModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    TelephonyManager provided = module.provideTelephonyManager(contextProvider.get());
    // getSystemService is allowed to return a null service; in that case get() throws
    // NullPointerException instead of injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TelephonyManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }
}
