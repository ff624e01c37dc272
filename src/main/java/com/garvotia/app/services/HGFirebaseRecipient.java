/*
 * Turns each incoming Firebase message into a local notification, using its notification title and
 * body, and picks the small icon from an optional "type" data entry. Every notification is posted
 * with id 1, so a new message replaces the one already shown.
 */
package com.garvotia.app.services;

import android.app.NotificationManager;
import android.support.annotation.StringDef;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvotia.app.R;

public class HGFirebaseRecipient extends FirebaseMessagingService {

    private static final String TAG = "HGFirebaseRecipient";
    public static final String TYPE_WEATHER = "weather";
    public static final String TYPE_PROMOTION = "promotion";
    public static final String TYPE_GENERAL = "general";

    /**
     * Lint checks annotated strings against these three constants; the value read from the message
     * data is not checked at runtime.
     */
    @StringDef ({TYPE_WEATHER, TYPE_PROMOTION, TYPE_GENERAL})
    public @interface NotificationType {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            String title = remoteMessage.getNotification().getTitle();
            String content = remoteMessage.getNotification().getBody();

            @NotificationType
            String notificationType = TYPE_GENERAL;
            // Without a "type" key the general icon is used, and so is any value that matches
            // neither constant below.
            if (null != remoteMessage.getData() &&
                    !remoteMessage.getData().keySet().isEmpty() &&
                    remoteMessage.getData().keySet().contains("type")) {
                notificationType = remoteMessage.getData().get("type");
            }

            // An empty title becomes the fallback text; a missing notification payload or a null
            // title throws before this point and is caught below, so nothing is shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle(title.isEmpty() ?
                            "Trekking in Nepal" :
                            title)
                    .setContentText(content)
                    .setSmallIcon(notificationType.equalsIgnoreCase(TYPE_WEATHER) ?
                            R.drawable.ic_weather :
                            notificationType.equalsIgnoreCase(TYPE_PROMOTION) ?
                                    R.drawable.ic_promotion :
                                    R.drawable.ic_stat_notify_general)
                    .setColor(getResources().getColor(R.color.gold));

            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, builder.build());

        } catch (NullPointerException e) {
            // Swallowing the exception still lets the superclass call run for that message.
            e.printStackTrace();
        }

        super.onMessageReceived(remoteMessage);
    }
}
