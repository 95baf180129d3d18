/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), written for this
 * project: the served versions need Google's servers.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A received message, holding its data payload.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<String, String>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
