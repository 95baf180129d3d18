/*
 * Member injector for MainMenuTabAwal. It first lets the Fragment supertype injector act on the
 * instance, then sets bootstrapService from its provider. The constructor checks its arguments for
 * null only when assertions are enabled.
 */
package com.app.mobile.datasaku.android.ui;

import android.support.v4.app.Fragment;

import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuTabAwal_MembersInjector implements MembersInjector<MainMenuTabAwal> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<BootstrapService> bootstrapServiceProvider;

  public MainMenuTabAwal_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<BootstrapService> bootstrapServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;
  }

  @Override
  public void injectMembers(MainMenuTabAwal instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so fields on the Fragment side are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    // get() is called for every injection, so the provider's scope decides whether fragments share
    // one service.
    instance.bootstrapService = bootstrapServiceProvider.get();
  }

  public static MembersInjector<MainMenuTabAwal> create(MembersInjector<Fragment> supertypeInjector, Provider<BootstrapService> bootstrapServiceProvider) {  
    return new MainMenuTabAwal_MembersInjector(supertypeInjector, bootstrapServiceProvider);
  }
}
