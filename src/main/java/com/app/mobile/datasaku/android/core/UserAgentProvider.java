/*
 * Produces the User-Agent lazily: the first get() builds it from the package info and the Build
 * constants, and later calls return the cached string. get reads only info among the constructor
 * arguments.
 */
package com.app.mobile.datasaku.android.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Builds the User-Agent the app sends: package name and version, Android version and device.
 */
public class UserAgentProvider {

    protected ApplicationInfo appInfo;
    protected PackageInfo info;
    protected TelephonyManager telephonyManager;
    protected ClassLoader classLoader;

    protected String userAgent;

    public UserAgentProvider(ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager, ClassLoader classLoader) {
        this.appInfo = appInfo;
        this.info = info;
        this.telephonyManager = telephonyManager;
        this.classLoader = classLoader;
    }

    public String get() {
        // This is not synchronized, so two threads calling get first at the same time may both
        // build the string, and both get the same value.
        if (userAgent == null) {
            // For example, package a.b at version 1.2 on Android 9, model X, maker Y gives
            // "a.b/1.2 (Android 9; X; Y)".
            userAgent = info.packageName + "/" + info.versionName + " (Android " + Build.VERSION.RELEASE
                    + "; " + Build.MODEL + "; " + Build.MANUFACTURER + ")";
        }
        return userAgent;
    }
}
