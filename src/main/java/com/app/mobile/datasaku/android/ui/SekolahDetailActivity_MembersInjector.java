/*
 * Dagger members injector for SekolahDetailActivity. It runs the BootstrapActivity supertype
 * injector and then sets the activity's serviceProvider field.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SekolahDetailActivity_MembersInjector implements MembersInjector<SekolahDetailActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<BootstrapServiceProvider> serviceProvider;

  public SekolahDetailActivity_MembersInjector(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(SekolahDetailActivity instance) {
    // A null target throws before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited fields are set before serviceProvider.
    supertypeInjector.injectMembers(instance);
    instance.serviceProvider = serviceProvider.get();
  }

  /**
   * Static factory that simply wraps the two arguments in a new injector.
   */
  public static MembersInjector<SekolahDetailActivity> create(MembersInjector<BootstrapActivity> supertypeInjector, Provider<BootstrapServiceProvider> serviceProvider) {
    return new SekolahDetailActivity_MembersInjector(supertypeInjector, serviceProvider);
  }
}
