/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid), written for this project: the
 * served versions lack FirebaseInstanceIdService and need Google's servers.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that subclasses extend to hear of a new token. Nothing here refreshes the token.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
