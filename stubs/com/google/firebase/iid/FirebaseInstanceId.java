/*
 * Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceId, which needs
 * Google's servers: the token is made on the device, once, and kept for the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * A random token, made on the first call; every later call returns the same one.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
