/*
 * Takes a Runnable to be run by an implementation once it has logged the user out.
 */
package com.app.mobile.datasaku.android.authenticator;

public interface LogoutService {
    void logout(Runnable runnable);
}
