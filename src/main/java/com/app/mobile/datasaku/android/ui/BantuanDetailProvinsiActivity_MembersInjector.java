/*
 * A Dagger MembersInjector for BantuanDetailProvinsiActivity. injectMembers passes the instance to
 * the BootstrapActivity injector for inherited fields, then assigns serviceProvider and
 * logoutService from their Providers. create is a static factory that takes the same arguments as
 * the constructor. The activity triggers this through BootstrapApplication.component().inject in
 * onCreate, before any injected field is read.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.authenticator.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BantuanDetailProvinsiActivity_MembersInjector
    implements MembersInjector<BantuanDetailProvinsiActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<LogoutService> logoutServiceProvider;

  public BantuanDetailProvinsiActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a missing Provider
    // fails later with a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(BantuanDetailProvinsiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields. Each field takes the value its
    // Provider returns at the moment of this call.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.logoutService = logoutServiceProvider.get();
  }

  public static MembersInjector<BantuanDetailProvinsiActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return new BantuanDetailProvinsiActivity_MembersInjector(
        supertypeInjector, serviceProvider, logoutServiceProvider);
  }
}
