// Plain stand-in for Firebase Cloud Messaging's FirebaseMessagingService
// (com.google.firebase:firebase-messaging): no real service, no message ever arrives from outside.
// Written from the app's caller (FirebaseNotiification/FirebaseNotificationClass overrides
// onMessageReceived and onNewToken and calls super on both).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push-message service. Both callbacks do nothing here; a test can call
 * onMessageReceived with a RemoteMessage it made itself.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
