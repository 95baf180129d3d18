/*
 * Fills the login activity's injected fields for the dependency graph: the supertype's members
 * first, then the service and the event bus, each taken from its provider. create builds one
 * injector from the three collaborators, and injectMembers must run before any of those fields are
 * used.
 */
package com.app.mobile.datasaku.android.authenticator;

import com.app.mobile.datasaku.android.core.BootstrapService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapAuthenticatorActivity_MembersInjector implements MembersInjector<BootstrapAuthenticatorActivity> {
  private final MembersInjector<ActionBarAccountAuthenticatorActivity> supertypeInjector;
  private final Provider<BootstrapService> bootstrapServiceProvider;
  private final Provider<Bus> busProvider;

  public BootstrapAuthenticatorActivity_MembersInjector(MembersInjector<ActionBarAccountAuthenticatorActivity> supertypeInjector, Provider<BootstrapService> bootstrapServiceProvider, Provider<Bus> busProvider) {  
    // These asserts act only when assertions are enabled; otherwise a null provider surfaces
    // later, as a failure in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bootstrapServiceProvider != null;
    this.bootstrapServiceProvider = bootstrapServiceProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BootstrapAuthenticatorActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The parent class is injected first, so its members are set before the subclass's own.
    supertypeInjector.injectMembers(instance);  
    // A provider is asked on every injection; whether it hands back a shared or fresh instance
    // depends on how it was bound.
    instance.bootstrapService = bootstrapServiceProvider.get();  
    instance.bus = busProvider.get();  
  }

  public static MembersInjector<BootstrapAuthenticatorActivity> create(MembersInjector<ActionBarAccountAuthenticatorActivity> supertypeInjector, Provider<BootstrapService> bootstrapServiceProvider, Provider<Bus> busProvider) {  
    return new BootstrapAuthenticatorActivity_MembersInjector(supertypeInjector, bootstrapServiceProvider, busProvider);
  }
}
