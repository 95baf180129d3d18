/*
 * Sits between Retrofit and the caller of a failing call. The caller still gets the same
 * RetrofitError, while bus subscribers learn of a rejected session no matter which call failed.
 */
package com.app.mobile.datasaku.android.core;

import android.os.Handler;
import android.os.Looper;

import com.app.mobile.datasaku.android.events.UnAuthorizedErrorEvent;
import com.squareup.otto.Bus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Posts an {@link UnAuthorizedErrorEvent} on the main thread when the server answers 401, and hands
 * every error back to the caller.
 */
public class RestErrorHandler implements ErrorHandler {

    public static final int HTTP_UNAUTHORIZED = 401;

    private Bus bus;

    public RestErrorHandler(Bus bus) {
        this.bus = bus;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        // A network failure has no response, so the null check keeps such errors from being
        // treated as a 401.
        Response response = cause.getResponse();
        if (response != null && response.getStatus() == HTTP_UNAUTHORIZED) {
            // handleError may run on a background thread, and posting through a main-looper
            // Handler makes the bus event go out on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    bus.post(new UnAuthorizedErrorEvent());
                }
            });
        }
        return cause;
    }
}
