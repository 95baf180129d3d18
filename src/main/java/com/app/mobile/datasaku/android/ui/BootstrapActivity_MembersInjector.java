/*
 * Sets the bus field of a BootstrapActivity from a Provider<Bus>, after first running the
 * AppCompatActivity injector for inherited members; create is the factory taking those two
 * dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapActivity_MembersInjector implements MembersInjector<BootstrapActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Bus> busProvider;

  public BootstrapActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> busProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BootstrapActivity instance) {
    // A null instance is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and the field holds whatever the provider returns at
    // that moment.
    instance.bus = busProvider.get();
  }

  public static MembersInjector<BootstrapActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> busProvider) {
    return new BootstrapActivity_MembersInjector(supertypeInjector, busProvider);
  }
}
