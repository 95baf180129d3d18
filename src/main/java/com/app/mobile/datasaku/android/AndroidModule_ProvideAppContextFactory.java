/*
 * Dagger factory for the application Context: each get() calls AndroidModule.provideAppContext and
 * returns the result, and it throws NullPointerException when that result is null, so no null
 * Context enters the graph.
 */
package com.app.mobile.datasaku.android;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideAppContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AndroidModule module) {
    return new AndroidModule_ProvideAppContextFactory(module);
  }
}
