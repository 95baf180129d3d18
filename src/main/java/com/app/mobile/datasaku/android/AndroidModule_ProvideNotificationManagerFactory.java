/*
 * Dagger factory for the NotificationManager: get() hands the current Context to
 * AndroidModule.provideNotificationManager, which looks up the notification system service and
 * casts it.
 */
package com.app.mobile.datasaku.android;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    NotificationManager provided = module.provideNotificationManager(contextProvider.get());
    // getSystemService is allowed to return null; this check turns that into a
    // NullPointerException at injection time instead of at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
