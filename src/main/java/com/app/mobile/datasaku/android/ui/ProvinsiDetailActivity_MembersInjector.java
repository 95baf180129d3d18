/*
 * Dagger members injector for ProvinsiDetailActivity. It injects the fields BootstrapActivity
 * declares through the supertype injector, then sets serviceProvider and logoutService from their
 * providers.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.authenticator.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvinsiDetailActivity_MembersInjector implements MembersInjector<ProvinsiDetailActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<LogoutService> logoutServiceProvider;

  public ProvinsiDetailActivity_MembersInjector(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider, Provider<LogoutService> logoutServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(ProvinsiDetailActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The subclass fields are written after the supertype ones, and each injectMembers call runs
    // get() on each provider again.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.logoutService = logoutServiceProvider.get();
  }

  /**
   * Static factory used in place of the constructor; it adds nothing beyond calling it.
   */
  public static MembersInjector<ProvinsiDetailActivity> create(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider, Provider<LogoutService> logoutServiceProvider) {
    return new ProvinsiDetailActivity_MembersInjector(supertypeInjector, serviceProvider, logoutServiceProvider);
  }
}
