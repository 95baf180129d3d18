/*
 * Singleton-scoped Dagger component over AndroidModule and BootstrapModule, with one
 * member-injection method per activity, fragment or service that needs dependencies.
 * BootstrapApplication.onCreate builds it and component() hands it out. Each inject call fills
 * that object's @Inject members from the bindings of the two modules. @Singleton ties
 * singleton-scoped bindings to the lifetime of this one component instance.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity;
import com.app.mobile.datasaku.android.core.TimerService;
import com.app.mobile.datasaku.android.ui.BantuanDetailActivity;
import com.app.mobile.datasaku.android.ui.BantuanDetailProvinsiActivity;
import com.app.mobile.datasaku.android.ui.BidangKeahlianDetailActivity;
import com.app.mobile.datasaku.android.ui.BootstrapActivity;
import com.app.mobile.datasaku.android.ui.BootstrapFragmentActivity;
import com.app.mobile.datasaku.android.ui.BootstrapTimerActivity;
import com.app.mobile.datasaku.android.ui.MainActivity;
import com.app.mobile.datasaku.android.ui.MainMenuActivity;
import com.app.mobile.datasaku.android.ui.MainMenuTabAwal;
import com.app.mobile.datasaku.android.ui.MenuBantuanActivity;
import com.app.mobile.datasaku.android.ui.MenuRekapProvinsiActivity;
import com.app.mobile.datasaku.android.ui.MenuSebarPesanActivity;
import com.app.mobile.datasaku.android.ui.MenuSekolahActivity;
import com.app.mobile.datasaku.android.ui.NavigationDrawerFragment;
import com.app.mobile.datasaku.android.ui.ProvinsiDetailActivity;
import com.app.mobile.datasaku.android.ui.RegisterActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 *  About here we use BootstrapModule
 *
 *  So this will mean that the component interface is responsible for holding the list of injectors.
 */
@Singleton
@Component(
        modules = {
                AndroidModule.class,
                BootstrapModule.class
        }
)
public interface BootstrapComponent {
    // Dagger picks the overload by the argument's static type and injects only members known on
    // that declared type. A new screen needs its own method here, or it falls back to a base-class
    // overload.
    void inject(MainActivity mainActivity);

    void inject(MainMenuActivity mainMenuActivity);

    void inject(ProvinsiDetailActivity provinsiDetailActivity);

    void inject(BantuanDetailActivity bantuanDetailActivity);

    void inject(BidangKeahlianDetailActivity bidangKeahlianDetailActivity);

    void inject(BantuanDetailProvinsiActivity bantuanDetailProvinsiActivity);

    void inject(MenuSekolahActivity menuSekolahActivity);

    void inject(MenuSebarPesanActivity menuSebarPesanActivity);

    void inject(MenuBantuanActivity menuBantuanActivity);

    void inject(MenuRekapProvinsiActivity menuRekapProvinsiActivity);

    void inject(MainMenuTabAwal mainMenuTabAwal);

    void inject(NavigationDrawerFragment mNavigationDrawerFragment);

    // Base-class overloads: a subclass passed through one of these gets only the base class's
    // injected members, not its own.
    void inject(BootstrapActivity bootstrapActivity);

    void inject(BootstrapFragmentActivity bootstrapFragmentActivity);

    void inject(BootstrapTimerActivity bootstrapTimerActivity);

    void inject(BootstrapAuthenticatorActivity bootstrapAuthenticatorActivity);

    void inject(RegisterActivity registerActivity);

    // A Service is injected through the same component as the activities, reached through the
    // static accessor.
    void inject(TimerService timerService);
}
