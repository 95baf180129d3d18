/*
 * Dagger members injector for MenuRekapProvinsiActivity. injectMembers delegates to the
 * BootstrapActivity injector, then assigns serviceProvider and bootstrapService from the stored
 * providers. The static create method is the factory entry point.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuRekapProvinsiActivity_MembersInjector
    implements MembersInjector<MenuRekapProvinsiActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public MenuRekapProvinsiActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    // These checks apply only with assertions enabled. Without them a null provider goes unnoticed
    // until get() is called.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(MenuRekapProvinsiActivity instance) {
    // A null activity fails before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs the parent's injection first, so inherited fields are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // A fresh get() on each call, whose result depends on how the provider is scoped.
    instance.serviceProvider = serviceProvider.get();
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<MenuRekapProvinsiActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new MenuRekapProvinsiActivity_MembersInjector(
        supertypeInjector, serviceProvider, bootstrapServiceProvider);
  }
}
