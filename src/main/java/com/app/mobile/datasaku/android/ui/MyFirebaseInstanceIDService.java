/*
 * Keeps the latest Firebase Cloud Messaging token in the FCM_token field. The constructor,
 * onCreate and onTokenRefresh each read the current token from FirebaseInstanceId and, when it is
 * non-null, pass it to sendRegistrationToServer. That method only stores the token in the field.
 * getToken returns the field, which stays null until a token has been seen.
 */
package com.app.mobile.datasaku.android.ui;

import android.util.Log;

import com.app.mobile.datasaku.android.core.LocalData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    protected LocalData localData;
    public String FCM_token;

    public MyFirebaseInstanceIDService(){
        // Read before the service is attached, and skipped when no token exists yet.
        String CurrentToken = FirebaseInstanceId.getInstance().getToken();
        if (CurrentToken != null) {
            sendRegistrationToServer(CurrentToken);
        }

    }

    public String getToken(){
        return this.FCM_token;
    }

    @Override
    public void onCreate() {

        // The token is read before super.onCreate runs.
        String CurrentToken = FirebaseInstanceId.getInstance().getToken();
        super.onCreate();
        if (CurrentToken != null) {
            sendRegistrationToServer(CurrentToken);
        }

    }

    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "masuk refresh toke");

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");

        if (refreshedToken != null) {
            sendRegistrationToServer(refreshedToken);
        }

    }

    /**
     * Makes no network call; it only records the token in FCM_token.
     */
    private void sendRegistrationToServer(String token) {
        this.FCM_token=token;
    }
}
