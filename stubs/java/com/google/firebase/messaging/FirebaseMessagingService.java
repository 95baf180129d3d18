/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written for this
 * project: the served versions need Google's servers.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that subclasses extend to handle a received message.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
