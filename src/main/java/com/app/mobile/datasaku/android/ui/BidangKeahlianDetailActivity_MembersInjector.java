/*
 * Fills the injectable fields of a BidangKeahlianDetailActivity. It first hands the instance to
 * the BootstrapActivity injector so the inherited fields are set, then assigns serviceProvider and
 * bootstrapService from their own providers. The static create method is the factory that builds
 * it from the three dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BidangKeahlianDetailActivity_MembersInjector
    implements MembersInjector<BidangKeahlianDetailActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public BidangKeahlianDetailActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null dependency
    // is stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(BidangKeahlianDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so fields declared higher up are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() once per provider; whether the same object is returned each time
    // depends on how the provider is bound.
    instance.serviceProvider = serviceProvider.get();
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<BidangKeahlianDetailActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new BidangKeahlianDetailActivity_MembersInjector(
        supertypeInjector, serviceProvider, bootstrapServiceProvider);
  }
}
