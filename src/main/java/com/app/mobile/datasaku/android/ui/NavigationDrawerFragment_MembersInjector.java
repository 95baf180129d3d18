/*
 * Dagger members injector for NavigationDrawerFragment. It runs the Fragment supertype injector
 * first, then fills the fragment's prefs and bus fields from their providers.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Bus> busProvider;

  public NavigationDrawerFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<SharedPreferences> prefsProvider, Provider<Bus> busProvider) {
    // These asserts only run when the JVM enables assertions; otherwise null providers are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the subclass ones. Each call asks the providers again,
    // so whether values are shared depends on how they were bound.
    supertypeInjector.injectMembers(instance);
    instance.prefs = prefsProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<NavigationDrawerFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<SharedPreferences> prefsProvider, Provider<Bus> busProvider) {
    return new NavigationDrawerFragment_MembersInjector(supertypeInjector, prefsProvider, busProvider);
  }
}
