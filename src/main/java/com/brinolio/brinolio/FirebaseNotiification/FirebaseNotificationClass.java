/*
 * Turns incoming Firebase Cloud Messaging traffic into on-device notifications. onNewToken only
 * logs the refreshed registration token, while onMessageReceived passes the notification payload's
 * title and body to showNotification. That method builds a notification on channel "ne-lite-01"
 * whose tap opens NeLiteHomeActivity through a TaskStackBuilder back stack, registers the channel
 * on Android O and later, and then posts it.
 */
package com.brinolio.brinolio.FirebaseNotiification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brinolio.brinolio.NeLiteHomeActivity;
import com.brinolio.brinolio.R;

public class FirebaseNotificationClass extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {

        Log.e("newToken", token);

        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Title and body are taken from the notification payload of the message; a data-only message has none.
        if (message.getNotification() != null) {
            Log.v("ttttttttt",  "request " + message.getNotification().getBody());
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
        }

    }


    public void showNotification(String title, String message) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this, NeLiteHomeActivity.class);

        // setStyle is called twice, and the later BigTextStyle replaces the custom-view style;
        // setAutoCancel makes a tap dismiss the notification as well as open the activity.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "ne-lite-01")
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.logo_center)
                .setContentTitle(title)
        .setStyle(new NotificationCompat.BigTextStyle())
                .setContentText(message)
                .setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(mainIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose intent is refreshed each time.
        PendingIntent pendingIntent = stackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);


        // The channel has to exist before the notification is posted to it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("ne-lite-01",
                    "ne-lite", NotificationManager.IMPORTANCE_HIGH);
            // Calling this again with an existing channel id does not create a second channel.
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 1 means a new message replaces the notification still shown instead of
        // adding another.
        mNotificationManager.notify(1, mBuilder.build());

    }
}
