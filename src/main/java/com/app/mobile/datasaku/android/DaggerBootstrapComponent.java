/*
 * Builds the app's dependency graph and uses it to fill the injected fields of activities,
 * fragments and services. The Builder supplies an AndroidModule and a BootstrapModule,
 * `initialize` wires their factory methods into Provider and MembersInjector chains, and each
 * `inject` overload hands its argument to the matching injector. Dependencies flow from the app
 * Context and system services through the user agent, request interceptor, error handler and Gson
 * into the RestAdapter, and from there into BootstrapService and BootstrapServiceProvider. Scoped
 * providers give every consumer in one component the same instance, while unscoped ones call their
 * module method again on each request.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.app.mobile.datasaku.android.authenticator.ApiKeyProvider;
import com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity;
import com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity_MembersInjector;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.RestAdapterRequestInterceptor;
import com.app.mobile.datasaku.android.core.RestErrorHandler;
import com.app.mobile.datasaku.android.core.TimerService;
import com.app.mobile.datasaku.android.core.TimerService_MembersInjector;
import com.app.mobile.datasaku.android.core.UserAgentProvider;
import com.app.mobile.datasaku.android.ui.BantuanDetailActivity;
import com.app.mobile.datasaku.android.ui.BantuanDetailActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.BantuanDetailProvinsiActivity;
import com.app.mobile.datasaku.android.ui.BantuanDetailProvinsiActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.BidangKeahlianDetailActivity;
import com.app.mobile.datasaku.android.ui.BidangKeahlianDetailActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.BootstrapActivity;
import com.app.mobile.datasaku.android.ui.BootstrapActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.BootstrapFragmentActivity;
import com.app.mobile.datasaku.android.ui.BootstrapFragmentActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.BootstrapTimerActivity;
import com.app.mobile.datasaku.android.ui.BootstrapTimerActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MainActivity;
import com.app.mobile.datasaku.android.ui.MainActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MainMenuActivity;
import com.app.mobile.datasaku.android.ui.MainMenuActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MainMenuTabAwal;
import com.app.mobile.datasaku.android.ui.MainMenuTabAwal_MembersInjector;
import com.app.mobile.datasaku.android.ui.MenuBantuanActivity;
import com.app.mobile.datasaku.android.ui.MenuBantuanActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MenuRekapProvinsiActivity;
import com.app.mobile.datasaku.android.ui.MenuRekapProvinsiActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MenuSebarPesanActivity;
import com.app.mobile.datasaku.android.ui.MenuSebarPesanActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.MenuSekolahActivity;
import com.app.mobile.datasaku.android.ui.MenuSekolahActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.NavigationDrawerFragment;
import com.app.mobile.datasaku.android.ui.NavigationDrawerFragment_MembersInjector;
import com.app.mobile.datasaku.android.ui.ProvinsiDetailActivity;
import com.app.mobile.datasaku.android.ui.ProvinsiDetailActivity_MembersInjector;
import com.app.mobile.datasaku.android.ui.RegisterActivity;
import com.app.mobile.datasaku.android.ui.RegisterActivity_MembersInjector;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Each injector is created once in `initialize` and reused for every later `inject` call, so
 * injecting is only a field-filling step with no graph setup.
 */
public final class DaggerBootstrapComponent implements BootstrapComponent {
  /**
   * Scoped, so the REST error handler and every injector that takes a Bus share one instance per
   * component; posting on it from one activity reaches subscribers registered from another.
   */
  private Provider<Bus> provideOttoBusProvider;

  private Provider<RestErrorHandler> provideRestErrorHandlerProvider;

  /**
   * Scoped application Context. Every AndroidModule factory that takes a Context reads it from
   * here, and so does the LogoutService factory, so they all see the same object.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<ApplicationInfo> provideApplicationInfoProvider;

  private Provider<PackageInfo> providePackageInfoProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<ClassLoader> provideClassLoaderProvider;

  /**
   * Built from application info, package info, telephony manager and class loader. It feeds only
   * the request interceptor, so it shapes the headers of outgoing REST calls.
   */
  private Provider<UserAgentProvider> providesUserAgentProvider;

  private Provider<RestAdapterRequestInterceptor> provideRestAdapterRequestInterceptorProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Unscoped: each `get()` calls the module method again with the current error handler,
   * interceptor and Gson. Two consumers asking for it can therefore hold different adapter
   * instances.
   */
  private Provider<RestAdapter> provideRestAdapterProvider;

  /**
   * Built only from the RestAdapter. It differs from the BootstrapServiceProvider below, which
   * also takes the API key provider.
   */
  private Provider<BootstrapService> provideBootstrapServiceProvider;

  private MembersInjector<BootstrapAuthenticatorActivity>
      bootstrapAuthenticatorActivityMembersInjector;

  /**
   * Also used as the supertype injector for BootstrapTimerActivity, so its Bus field is filled for
   * both types.
   */
  private MembersInjector<BootstrapFragmentActivity> bootstrapFragmentActivityMembersInjector;

  private MembersInjector<BootstrapTimerActivity> bootstrapTimerActivityMembersInjector;

  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;

  private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private MembersInjector<TimerService> timerServiceMembersInjector;

  /**
   * Serves as the supertype injector for most screen injectors, which fills the Bus field they
   * inherit from BootstrapActivity.
   */
  private MembersInjector<BootstrapActivity> bootstrapActivityMembersInjector;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<ApiKeyProvider> provideApiKeyProvider;

  /**
   * Combines the RestAdapter with the account-based ApiKeyProvider. Most screen activities receive
   * this alongside, or instead of, the plain BootstrapService.
   */
  private Provider<BootstrapServiceProvider> provideBootstrapServiceProviderProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Scoped, so every screen that receives a LogoutService in one component shares the same
   * instance.
   */
  private Provider<LogoutService> provideLogoutServiceProvider;

  private MembersInjector<ProvinsiDetailActivity> provinsiDetailActivityMembersInjector;

  private MembersInjector<BidangKeahlianDetailActivity> bidangKeahlianDetailActivityMembersInjector;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<MainMenuActivity> mainMenuActivityMembersInjector;

  private MembersInjector<MenuSekolahActivity> menuSekolahActivityMembersInjector;

  private MembersInjector<MenuRekapProvinsiActivity> menuRekapProvinsiActivityMembersInjector;

  private MembersInjector<MainMenuTabAwal> mainMenuTabAwalMembersInjector;

  private MembersInjector<MenuSebarPesanActivity> menuSebarPesanActivityMembersInjector;

  private MembersInjector<MenuBantuanActivity> menuBantuanActivityMembersInjector;

  private MembersInjector<BantuanDetailActivity> bantuanDetailActivityMembersInjector;

  private MembersInjector<BantuanDetailProvinsiActivity>
      bantuanDetailProvinsiActivityMembersInjector;

  /**
   * Reached only through `Builder.build`, which fills in both modules first, so `initialize` can
   * read them without null checks. The assert runs only when assertions are enabled.
   */
  private DaggerBootstrapComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * A fresh Builder starts with both modules null; `build` replaces any that are still unset with
   * default instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as `builder().build()` with no modules set, so both modules come from their no-argument
   * constructors.
   */
  public static BootstrapComponent create() {
    return builder().build();
  }

  /**
   * Fields are assigned in dependency order because each factory stores the provider value it is
   * given at creation time. Moving an assignment below its first use would pass a still-null field
   * into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the first value it gets from the factory and returns it on later
    // calls; it is assigned first because the error handler and many injectors depend on it.
    this.provideOttoBusProvider =
        ScopedProvider.create(BootstrapModule_ProvideOttoBusFactory.create(builder.bootstrapModule));

    this.provideRestErrorHandlerProvider =
        BootstrapModule_ProvideRestErrorHandlerFactory.create(
            builder.bootstrapModule, provideOttoBusProvider);

    // Scoped before its AndroidModule users are created, so ApplicationInfo, PackageInfo,
    // TelephonyManager and the others are all derived from one Context.
    this.provideAppContextProvider =
        ScopedProvider.create(AndroidModule_ProvideAppContextFactory.create(builder.androidModule));

    this.provideApplicationInfoProvider =
        AndroidModule_ProvideApplicationInfoFactory.create(
            builder.androidModule, provideAppContextProvider);

    this.providePackageInfoProvider =
        AndroidModule_ProvidePackageInfoFactory.create(builder.androidModule, provideAppContextProvider);

    this.provideTelephonyManagerProvider =
        AndroidModule_ProvideTelephonyManagerFactory.create(
            builder.androidModule, provideAppContextProvider);

    this.provideClassLoaderProvider =
        AndroidModule_ProvideClassLoaderFactory.create(builder.androidModule, provideAppContextProvider);

    // Needs all four of its inputs assigned above it. Each request asks them again, because none
    // of the four is scoped.
    this.providesUserAgentProvider =
        BootstrapModule_ProvidesUserAgentProviderFactory.create(
            builder.bootstrapModule,
            provideApplicationInfoProvider,
            providePackageInfoProvider,
            provideTelephonyManagerProvider,
            provideClassLoaderProvider);

    this.provideRestAdapterRequestInterceptorProvider =
        BootstrapModule_ProvideRestAdapterRequestInterceptorFactory.create(
            builder.bootstrapModule, providesUserAgentProvider);

    this.provideGsonProvider = BootstrapModule_ProvideGsonFactory.create(builder.bootstrapModule);

    // Depends on three providers assigned above it; the Bus reaches the adapter only indirectly,
    // through the error handler.
    this.provideRestAdapterProvider =
        BootstrapModule_ProvideRestAdapterFactory.create(
            builder.bootstrapModule,
            provideRestErrorHandlerProvider,
            provideRestAdapterRequestInterceptorProvider,
            provideGsonProvider);

    this.provideBootstrapServiceProvider =
        BootstrapModule_ProvideBootstrapServiceFactory.create(
            builder.bootstrapModule, provideRestAdapterProvider);

    // `noOp()` is passed as the supertype injector, meaning no fields from superclasses are filled
    // beyond those this injector handles itself.
    this.bootstrapAuthenticatorActivityMembersInjector =
        BootstrapAuthenticatorActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideBootstrapServiceProvider,
            provideOttoBusProvider);

    this.bootstrapFragmentActivityMembersInjector =
        BootstrapFragmentActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideOttoBusProvider);

    // Chains to the fragment-activity injector, so one call fills BootstrapFragmentActivity's
    // fields and then this class's own. That injector must already be assigned, which is why it
    // comes right above.
    this.bootstrapTimerActivityMembersInjector =
        BootstrapTimerActivity_MembersInjector.create(
            bootstrapFragmentActivityMembersInjector, provideOttoBusProvider);

    this.provideDefaultSharedPreferencesProvider =
        AndroidModule_ProvideDefaultSharedPreferencesFactory.create(
            builder.androidModule, provideAppContextProvider);

    // Receives SharedPreferences, which is unscoped, so each injection asks the module again for
    // the default preferences of the shared Context.
    this.navigationDrawerFragmentMembersInjector =
        NavigationDrawerFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideDefaultSharedPreferencesProvider,
            provideOttoBusProvider);

    this.provideNotificationManagerProvider =
        AndroidModule_ProvideNotificationManagerFactory.create(
            builder.androidModule, provideAppContextProvider);

    // The TimerService gets the shared Bus and a NotificationManager taken from the scoped
    // Context.
    this.timerServiceMembersInjector =
        TimerService_MembersInjector.create(
            MembersInjectors.noOp(),
            provideOttoBusProvider,
            provideNotificationManagerProvider);

    // Must be assigned before the screen injectors from `mainActivityMembersInjector` onward,
    // since they all receive it as their supertype injector.
    this.bootstrapActivityMembersInjector =
        BootstrapActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideOttoBusProvider);

    this.provideAccountManagerProvider =
        AndroidModule_ProvideAccountManagerFactory.create(
            builder.androidModule, provideAppContextProvider);

    // The API key provider reads through an AccountManager obtained from the scoped Context. It is
    // unscoped, so each BootstrapServiceProvider request builds a new one.
    this.provideApiKeyProvider =
        BootstrapModule_ProvideApiKeyProviderFactory.create(
            builder.bootstrapModule, provideAccountManagerProvider);

    this.provideBootstrapServiceProviderProvider =
        BootstrapModule_ProvideBootstrapServiceProviderFactory.create(
            builder.bootstrapModule, provideRestAdapterProvider, provideApiKeyProvider);

    // Gets both BootstrapServiceProvider and BootstrapService. Each comes from its own factory
    // chain, so they do not share a RestAdapter instance.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    // The only scoped provider besides Bus and Context. It takes both the Context and the
    // AccountManager provider.
    this.provideLogoutServiceProvider =
        ScopedProvider.create(
            BootstrapModule_ProvideLogoutServiceFactory.create(
                builder.bootstrapModule, provideAppContextProvider, provideAccountManagerProvider));

    // This screen receives LogoutService instead of the plain BootstrapService, unlike
    // MainActivity.
    this.provinsiDetailActivityMembersInjector =
        ProvinsiDetailActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideLogoutServiceProvider);

    this.bidangKeahlianDetailActivityMembersInjector =
        BidangKeahlianDetailActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    // The only injector here that takes BootstrapServiceProvider, BootstrapService and
    // LogoutService together.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider,
            provideLogoutServiceProvider);

    this.mainMenuActivityMembersInjector =
        MainMenuActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    this.menuSekolahActivityMembersInjector =
        MenuSekolahActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    this.menuRekapProvinsiActivityMembersInjector =
        MenuRekapProvinsiActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    // Unlike the screen injectors, this uses `noOp()` rather than the BootstrapActivity injector,
    // and only BootstrapService is supplied, so no Bus is injected.
    this.mainMenuTabAwalMembersInjector =
        MainMenuTabAwal_MembersInjector.create(
            MembersInjectors.noOp(), provideBootstrapServiceProvider);

    this.menuSebarPesanActivityMembersInjector =
        MenuSebarPesanActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    this.menuBantuanActivityMembersInjector =
        MenuBantuanActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideBootstrapServiceProvider);

    // Same three inputs as the ProvinsiDetailActivity injector, including the shared
    // LogoutService.
    this.bantuanDetailActivityMembersInjector =
        BantuanDetailActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideLogoutServiceProvider);

    this.bantuanDetailProvinsiActivityMembersInjector =
        BantuanDetailProvinsiActivity_MembersInjector.create(
            bootstrapActivityMembersInjector,
            provideBootstrapServiceProviderProvider,
            provideLogoutServiceProvider);
  }

  /**
   * Overloads are picked by the argument's static type. For example, passing a MainActivity
   * through `inject(BootstrapActivity)` fills only the Bus field from BootstrapActivity and leaves
   * MainActivity's service fields unset.
   */
  @Override
  public void inject(BootstrapAuthenticatorActivity bootstrapAuthenticatorActivity) {
    bootstrapAuthenticatorActivityMembersInjector.injectMembers(bootstrapAuthenticatorActivity);
  }

  /**
   * Fills the fragment-activity fields and then this class's Bus field, because of the chained
   * injector.
   */
  @Override
  public void inject(BootstrapTimerActivity bootstrapTimerActivity) {
    bootstrapTimerActivityMembersInjector.injectMembers(bootstrapTimerActivity);
  }

  @Override
  public void inject(NavigationDrawerFragment navigationDrawerFragment) {
    navigationDrawerFragmentMembersInjector.injectMembers(navigationDrawerFragment);
  }

  /**
   * Works on any TimerService instance passed in; calling it again overwrites the fields with
   * values from the providers, which for the scoped Bus gives the same instance.
   */
  @Override
  public void inject(TimerService timerService) {
    timerServiceMembersInjector.injectMembers(timerService);
  }

  @Override
  public void inject(BootstrapFragmentActivity bootstrapFragmentActivity) {
    bootstrapFragmentActivityMembersInjector.injectMembers(bootstrapFragmentActivity);
  }

  @Override
  public void inject(BootstrapActivity bootstrapActivity) {
    // Fills only the Bus field declared by BootstrapActivity. A subclass must use its own overload
    // to get its extra fields.
    bootstrapActivityMembersInjector.injectMembers(bootstrapActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(ProvinsiDetailActivity provinsiDetailActivity) {
    provinsiDetailActivityMembersInjector.injectMembers(provinsiDetailActivity);
  }

  @Override
  public void inject(BidangKeahlianDetailActivity bidangKeahlianDetailActivity) {
    bidangKeahlianDetailActivityMembersInjector.injectMembers(bidangKeahlianDetailActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public void inject(MainMenuActivity mainMenuActivity) {
    mainMenuActivityMembersInjector.injectMembers(mainMenuActivity);
  }

  @Override
  public void inject(MenuSekolahActivity menuSekolahActivity) {
    menuSekolahActivityMembersInjector.injectMembers(menuSekolahActivity);
  }

  @Override
  public void inject(MenuRekapProvinsiActivity menuRekapProvinsiActivity) {
    menuRekapProvinsiActivityMembersInjector.injectMembers(menuRekapProvinsiActivity);
  }

  /**
   * Fills only the BootstrapService field; no supertype fields are injected for this type.
   */
  @Override
  public void inject(MainMenuTabAwal mainMenuTabAwal) {
    mainMenuTabAwalMembersInjector.injectMembers(mainMenuTabAwal);
  }

  @Override
  public void inject(MenuSebarPesanActivity menuSebarPesanActivity) {
    menuSebarPesanActivityMembersInjector.injectMembers(menuSebarPesanActivity);
  }

  @Override
  public void inject(MenuBantuanActivity menuBantuanActivity) {
    menuBantuanActivityMembersInjector.injectMembers(menuBantuanActivity);
  }

  @Override
  public void inject(BantuanDetailActivity bantuanDetailActivity) {
    bantuanDetailActivityMembersInjector.injectMembers(bantuanDetailActivity);
  }

  @Override
  public void inject(BantuanDetailProvinsiActivity bantuanDetailProvinsiActivity) {
    bantuanDetailProvinsiActivityMembersInjector.injectMembers(bantuanDetailProvinsiActivity);
  }

  /**
   * Holds the two modules until `build`. `build` can be called more than once, and each call makes
   * a new component with new scoped instances while sharing the same module objects.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private BootstrapModule bootstrapModule;

    private Builder() {}

    /**
     * Replaces any unset module with a default instance, so a component can be built with no
     * configuration at all.
     */
    public BootstrapComponent build() {
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (bootstrapModule == null) {
        this.bootstrapModule = new BootstrapModule();
      }
      return new DaggerBootstrapComponent(this);
    }

    /**
     * Rejects null eagerly, naming the module, rather than letting `build` silently substitute a
     * default.
     */
    public Builder androidModule(AndroidModule androidModule) {
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      return this;
    }

    /**
     * Same null rule as `androidModule`; returns this builder so calls can be chained.
     */
    public Builder bootstrapModule(BootstrapModule bootstrapModule) {
      if (bootstrapModule == null) {
        throw new NullPointerException("bootstrapModule");
      }
      this.bootstrapModule = bootstrapModule;
      return this;
    }
  }
}
