/*
 * Fills the injectable fields of a MainActivity. It runs the BootstrapActivity injector for
 * inherited fields first, then sets serviceProvider and bootstrapService from their providers. The
 * static create method builds it from the three dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    // The asserts check only when assertions are enabled at runtime; otherwise a null provider is
    // kept and fails on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    // A separate get() is made for each field on every call; the binding decides whether the
    // objects are shared.
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector, serviceProvider, bootstrapServiceProvider);
  }
}
