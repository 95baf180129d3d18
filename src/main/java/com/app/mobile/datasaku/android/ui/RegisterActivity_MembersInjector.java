/*
 * Dagger members injector for RegisterActivity. After the BootstrapActivity supertype injector
 * runs, it sets serviceProvider, bootstrapService and logoutService from three providers.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  /**
   * Supplies the bootstrapService field that handleRegistrasi uses to send the registration. The
   * similarly named serviceProvider field gets a BootstrapServiceProvider instead.
   */
  private final Provider<BootstrapService> bootstrapServiceProvider;
  private final Provider<LogoutService> logoutServiceProvider;

  public RegisterActivity_MembersInjector(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider, Provider<BootstrapService> bootstrapServiceProvider, Provider<LogoutService> logoutServiceProvider) {
    // Asserts check the providers only when assertions are enabled. With them off, a null provider
    // surfaces later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first; the three subclass fields are then written in the order
    // shown, each from its own get() call.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.bootstrapService = bootstrapServiceProvider.get();
    instance.logoutService = logoutServiceProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider, Provider<BootstrapService> bootstrapServiceProvider, Provider<LogoutService> logoutServiceProvider) {
    return new RegisterActivity_MembersInjector(supertypeInjector, serviceProvider, bootstrapServiceProvider, logoutServiceProvider);
  }
}
