/*
 * Concrete application that starts Fabric with Crashlytics and plants a CrashlyticsTree for Timber
 * in init, before the component exists; the post-injection hook does nothing.
 */
package com.app.mobile.datasaku.android;

import com.app.mobile.datasaku.android.logging.CrashlyticsTree;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class BootstrapApplicationImpl extends BootstrapApplication {

    @Override
    protected void onAfterInjection() {

    }

    @Override
    protected void init() {
        Fabric.with(this, new Crashlytics());
        Timber.plant(new CrashlyticsTree());
    }
}
