/*
 * Dagger factory for the app's ClassLoader, taken from whatever Context contextProvider returns at
 * the moment get() runs. Nothing is cached, and a null loader makes get() throw
 * NullPointerException.
 */
package com.app.mobile.datasaku.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideClassLoaderFactory implements Factory<ClassLoader> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(AndroidModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {
    // The Context is fetched first, so a failure inside contextProvider stops the call before the
    // module is reached.
    ClassLoader provided = module.provideClassLoader(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClassLoader> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClassLoaderFactory(module, contextProvider);
  }
}
