// Plain stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
// no real service. Written from the app's caller (FirebaseNotificationClass reads
// getNotification().getTitle() and getNotification().getBody()).
package com.google.firebase.messaging;

/**
 * A push message holding a notification's title and body, or only a data payload (no notification part).
 */
public class RemoteMessage {
    private final Notification notification;

    /**
     * Firebase builds messages from a Bundle or RemoteMessage.Builder; this title-and-body
     * constructor exists only here.
     */
    public RemoteMessage(String title, String body) {
        notification = new Notification(title, body);
    }

    /** A data-only message: getNotification() is null, as Firebase hands it over. */
    public RemoteMessage() {
        notification = null;
    }

    public Notification getNotification() {
        return notification;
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
