/*
 * A Dagger MembersInjector that fills BantuanDetailActivity's @Inject fields. injectMembers first
 * hands the instance to the BootstrapActivity injector for inherited fields, then sets
 * serviceProvider and logoutService from their Providers. create is a static factory that takes
 * the same three arguments as the constructor.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.authenticator.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BantuanDetailActivity_MembersInjector
    implements MembersInjector<BantuanDetailActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<LogoutService> logoutServiceProvider;

  public BantuanDetailActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    // These checks reject null dependencies only when Java assertions are enabled. Without them, a
    // null Provider surfaces as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(BantuanDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then this class's two fields, each taking whatever its
    // Provider returns at this call.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.logoutService = logoutServiceProvider.get();
  }

  public static MembersInjector<BantuanDetailActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return new BantuanDetailActivity_MembersInjector(
        supertypeInjector, serviceProvider, logoutServiceProvider);
  }
}
