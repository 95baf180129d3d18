package com.app.mobile.datasaku.android.events;

/**
 * Posted on the bus when the server answers 401 Unauthorized.
 */
public class UnAuthorizedErrorEvent {
}
