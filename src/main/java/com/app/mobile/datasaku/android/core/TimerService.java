/*
 * Android service that only fetches its bus and notification manager from the app component when
 * it is created; it cannot be bound.
 */
package com.app.mobile.datasaku.android.core;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Background service with the event bus and the notification manager injected.
 */
public class TimerService extends Service {

    @Inject
    protected Bus eventBus;
    @Inject
    protected NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The injected fields are null until this runs, so nothing may use them before onCreate.
        BootstrapApplication.component().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind, so the service can only be started.
        return null;
    }
}
