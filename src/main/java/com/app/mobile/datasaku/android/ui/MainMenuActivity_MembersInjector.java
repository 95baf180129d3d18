/*
 * Fills the injectable fields of a MainMenuActivity. It runs the BootstrapActivity injector for
 * inherited fields, then sets serviceProvider and bootstrapService, which MainMenuActivity's
 * onCreate requests through the application component. create builds it from the three
 * dependencies.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuActivity_MembersInjector implements MembersInjector<MainMenuActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public MainMenuActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    // These checks apply only when assertions are enabled; otherwise a null provider is stored.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(MainMenuActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then the activity's two fields, each from a fresh get() call.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<MainMenuActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<BootstrapServiceProvider> serviceProvider,
      Provider<BootstrapService> bootstrapServiceProvider) {
    return new MainMenuActivity_MembersInjector(
        supertypeInjector, serviceProvider, bootstrapServiceProvider);
  }
}
