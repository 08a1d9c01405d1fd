// Plain stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
// no real service. Written from the app's caller (FirebaseNotificationClass reads
// getNotification().getTitle() and getNotification().getBody()).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/**
 * A push message holding a notification's title and body, or only a data payload (no notification part).
 */
public class RemoteMessage {
    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(String title, String body) {
        notification = new Notification(title, body);
        data = Collections.emptyMap();
    }

    /** A data-only message: getNotification() is null, as Firebase hands it over. */
    public RemoteMessage(Map<String, String> data) {
        notification = null;
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
