/*
 * Supplies Android system objects to the Dagger graph, all drawn from one application Context.
 * Only the Context is a singleton; every other provider runs again for each injection and asks
 * that Context anew. The module's methods are reached through their per-method factories, which
 * reject a null result.
 */
package com.app.mobile.datasaku.android;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for all Android related provisions. Everything comes from the application, which
 * BootstrapApplication sets before it builds the component.
 */
@Module
public class AndroidModule {

    @Provides
    @Singleton
    Context provideAppContext() {
        // Reads the application held by BootstrapApplication, so it must already be set when the
        // component first asks for a Context; the @Singleton scope then keeps this first result.
        return BootstrapApplication.getInstance().getApplicationContext();
    }

    @Provides
    SharedPreferences provideDefaultSharedPreferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    PackageInfo providePackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package record only; the checked NameNotFoundException is
            // wrapped unchecked so the provider needs no throws clause.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    ApplicationInfo provideApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    @Provides
    AccountManager provideAccountManager(final Context context) {
        return AccountManager.get(context);
    }

    @Provides
    ClassLoader provideClassLoader(final Context context) {
        return context.getClassLoader();
    }

    @Provides
    NotificationManager provideNotificationManager(final Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
