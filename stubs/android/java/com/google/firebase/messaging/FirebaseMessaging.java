// Plain stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): no real
// service, nothing is registered with Google. Written from the app's callers (LoginActivity and
// NeLiteHomeActivity call FirebaseMessaging.getInstance().getToken()).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Hands out one token per app process: a random UUID made on first use. The task it returns is
 * already complete, so listeners get the token straight away.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                // A random UUID, not a registration token from Firebase's servers; it never
                // changes within one process.
                token = UUID.randomUUID().toString();
            }
            return Tasks.forResult(token);
        }
    }
}
