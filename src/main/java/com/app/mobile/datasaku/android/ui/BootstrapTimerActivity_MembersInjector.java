/*
 * Sets eventBus on a BootstrapTimerActivity after running the BootstrapFragmentActivity injector,
 * which in its own code also assigns a field named eventBus; create is the factory for the pair of
 * dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapTimerActivity_MembersInjector
    implements MembersInjector<BootstrapTimerActivity> {
  private final MembersInjector<BootstrapFragmentActivity> supertypeInjector;
  private final Provider<Bus> eventBusProvider;

  public BootstrapTimerActivity_MembersInjector(
      MembersInjector<BootstrapFragmentActivity> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BootstrapTimerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so the value assigned on the next line is what the field
    // holds afterward.
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<BootstrapTimerActivity> create(
      MembersInjector<BootstrapFragmentActivity> supertypeInjector,
      Provider<Bus> eventBusProvider) {
    return new BootstrapTimerActivity_MembersInjector(supertypeInjector, eventBusProvider);
  }
}
