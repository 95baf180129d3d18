/*
 * Sets the eventBus field of a BootstrapFragmentActivity from a Provider<Bus>, after running the
 * AppCompatActivity injector for inherited members; create is the factory taking those two
 * dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapFragmentActivity_MembersInjector
    implements MembersInjector<BootstrapFragmentActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Bus> eventBusProvider;

  public BootstrapFragmentActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> eventBusProvider) {
    // Assertions run only when enabled, so a null provider can otherwise be stored here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BootstrapFragmentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before eventBus is set, keeping the base-first order used by
    // the other injectors.
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<BootstrapFragmentActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> eventBusProvider) {
    return new BootstrapFragmentActivity_MembersInjector(supertypeInjector, eventBusProvider);
  }
}
