/*
 * Dagger factory for UserAgentProvider, which BootstrapModule.providesUserAgentProvider builds
 * from ApplicationInfo, PackageInfo, a TelephonyManager and a ClassLoader. All four come from
 * their providers at get() time. The result is the input that the RestAdapterRequestInterceptor
 * factory expects. Nothing is stored between calls.
 */
package com.app.mobile.datasaku.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.app.mobile.datasaku.android.core.UserAgentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvidesUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final BootstrapModule module;
  private final Provider<ApplicationInfo> appInfoProvider;
  private final Provider<PackageInfo> packageInfoProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<ClassLoader> classLoaderProvider;

  /**
   * Five non-null dependencies, each checked by assert; with assertions disabled, a null provider
   * shows up only as a NullPointerException inside get().
   */
  public BootstrapModule_ProvidesUserAgentProviderFactory(BootstrapModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider) { 
    assert module != null;
    this.module = module;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert packageInfoProvider != null;
    this.packageInfoProvider = packageInfoProvider;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert classLoaderProvider != null;
    this.classLoaderProvider = classLoaderProvider;
  }

  @Override
  public UserAgentProvider get() {
    // Providers are called left to right: app info, package info, telephony manager, class loader.
    // The first one that throws stops the rest from being requested.
    UserAgentProvider provided = module.providesUserAgentProvider(appInfoProvider.get(), packageInfoProvider.get(), telephonyManagerProvider.get(), classLoaderProvider.get());
    // A null from the module is turned into a NullPointerException before it can reach the
    // interceptor factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation path taking the same five arguments, in the same order, as the constructor.
   */
  public static Factory<UserAgentProvider> create(BootstrapModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider) {
    return new BootstrapModule_ProvidesUserAgentProviderFactory(module, appInfoProvider, packageInfoProvider, telephonyManagerProvider, classLoaderProvider);
  }
}
