/*
 * Dagger factory for Gson: every get() calls BootstrapModule.provideGson, so each caller receives
 * a new Gson with default settings, and a null result becomes a NullPointerException.
 */
package com.app.mobile.datasaku.android;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BootstrapModule_ProvideGsonFactory implements Factory<Gson> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideGsonFactory(BootstrapModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(BootstrapModule module) {
    return new BootstrapModule_ProvideGsonFactory(module);
  }
}
