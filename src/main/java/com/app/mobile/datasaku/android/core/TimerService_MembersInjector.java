/*
 * Member injector for TimerService. It holds one provider for each injected field plus the
 * injector of the Service supertype, and it fills the fields when asked to inject an instance.
 * create is a static factory that does what the constructor does.
 */
package com.app.mobile.datasaku.android.core;

import android.app.NotificationManager;
import android.app.Service;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerService_MembersInjector implements MembersInjector<TimerService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  public TimerService_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<Bus> eventBusProvider, Provider<NotificationManager> notificationManagerProvider) {  
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // only fails when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public void injectMembers(TimerService instance) {  
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, so fields declared higher in the hierarchy are
    // set before this class's own.
    supertypeInjector.injectMembers(instance);
    // get() is called again for every injection, so the providers' scope decides whether instances
    // share one bus and one notification manager.
    instance.eventBus = eventBusProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static MembersInjector<TimerService> create(MembersInjector<Service> supertypeInjector, Provider<Bus> eventBusProvider, Provider<NotificationManager> notificationManagerProvider) {  
    return new TimerService_MembersInjector(supertypeInjector, eventBusProvider, notificationManagerProvider);
  }
}
