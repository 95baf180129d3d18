/*
 * Dagger factory for the default SharedPreferences: get() passes the Context from contextProvider
 * to AndroidModule.provideDefaultSharedPreferences, which uses PreferenceManager's default file
 * for the package, so every injection reads the same keys.
 */
package com.app.mobile.datasaku.android;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // This runs on every get() with no stored instance; a null preferences object is rejected with
    // NullPointerException below.
    SharedPreferences provided = module.provideDefaultSharedPreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }
}
