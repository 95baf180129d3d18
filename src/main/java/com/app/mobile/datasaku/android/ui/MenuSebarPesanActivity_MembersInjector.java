/*
 * Dagger members injector for MenuSebarPesanActivity. Each injectMembers call first hands the
 * instance to the BootstrapActivity injector, then sets its serviceProvider and bootstrapService
 * fields from the two providers. create wraps the constructor.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuSebarPesanActivity_MembersInjector
    implements MembersInjector<MenuSebarPesanActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public MenuSebarPesanActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    // Null checks hold only when assertions are on. Otherwise a null provider fails later at
    // get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(MenuSebarPesanActivity instance) {
    // Null input is refused up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and whether the result is shared depends on the
    // binding's scope.
    instance.serviceProvider = serviceProvider.get();
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<MenuSebarPesanActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new MenuSebarPesanActivity_MembersInjector(
        supertypeInjector, serviceProvider, bootstrapServiceProvider);
  }
}
