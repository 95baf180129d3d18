/*
 * Dagger factory for the event Bus: get() calls BootstrapModule.provideOttoBus, which makes a new
 * Bus each time, so the singleton sharing has to come from the scoped provider that wraps this
 * factory.
 */
package com.app.mobile.datasaku.android;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class BootstrapModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideOttoBusFactory(BootstrapModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideOttoBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(BootstrapModule module) {
    return new BootstrapModule_ProvideOttoBusFactory(module);
  }
}
