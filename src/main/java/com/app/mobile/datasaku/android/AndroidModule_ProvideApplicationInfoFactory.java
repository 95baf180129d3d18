/*
 * Dagger factory for the app's ApplicationInfo: get() asks contextProvider for a Context, passes
 * it to AndroidModule.provideApplicationInfo and returns the record, calling both again every
 * time.
 */
package com.app.mobile.datasaku.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(AndroidModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    // This check is enforced only with assertions enabled; otherwise a null provider fails on the
    // first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    ApplicationInfo provided = module.provideApplicationInfo(contextProvider.get());
    // A null record becomes a NullPointerException here instead of being passed on to injected
    // code.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApplicationInfo> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }
}
