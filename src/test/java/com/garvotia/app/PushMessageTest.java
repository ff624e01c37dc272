/*
 * Checks how HGFirebaseRecipient turns a received RemoteMessage into a posted notification under
 * Robolectric. Each test goes through receive, which builds and creates the service, hands it one
 * message made of an optional notification part and a data map, and returns the shadow of the
 * app's NotificationManager. The tests read notification id 1 and compare its small icon, title
 * and text. The data map's "type" value selects the icon, and a message with no notification part
 * is expected to post nothing.
 */
package com.garvotia.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garvotia.app.services.HGFirebaseRecipient;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pushed message reaches HGFirebaseRecipient and is posted as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Returns the shadow rather than a Notification, so a caller can either fetch a posted id or
     * check that nothing was posted. Either argument may be null; both go unchanged into the
     * RemoteMessage.
     */
    private static ShadowNotificationManager receive(RemoteMessage.Notification notification, Map<String, String> data) {
        // A new service is built on each call, so no service state carries over between messages.
        // create() runs its onCreate before the message is delivered.
        HGFirebaseRecipient recipient = Robolectric.buildService(HGFirebaseRecipient.class).create().get();
        recipient.onMessageReceived(new RemoteMessage(notification, data));
        // Both receives in the second test post to this one application-wide manager, and each
        // call's result is read for id 1 right after that call.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void weatherMessagePostsItsTitleWithTheWeatherIcon() {
        // The "type" value "weather" is expected to choose R.drawable.ic_weather, while title and
        // text come from the notification part.
        Notification posted = receive(new RemoteMessage.Notification("Snow above Namche", "Trails closed until noon"),
                Collections.singletonMap("type", "weather")).getNotification(1);

        assertEquals(R.drawable.ic_weather, posted.getSmallIcon().getResId());
        assertEquals("Snow above Namche", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Trails closed until noon", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void emptyTitleGetsTheAppsNameAndEachTypeItsIcon() {
        // An empty title is expected to be replaced by the app's name, here "Trekking in Nepal".
        Notification promotion = receive(new RemoteMessage.Notification("", "Half price on Everest"),
                Collections.singletonMap("type", "promotion")).getNotification(1);
        assertEquals("Trekking in Nepal", promotion.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_promotion, promotion.getSmallIcon().getResId());

        // A null data map has no "type" at all, so the general notification icon is expected.
        Notification untyped = receive(new RemoteMessage.Notification("News", "A new region"), null).getNotification(1);
        assertEquals(R.drawable.ic_stat_notify_general, untyped.getSmallIcon().getResId());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // The message carries a data map and no notification part, and getAllNotifications must
        // stay empty.
        assertTrue(receive(null, Collections.singletonMap("type", "weather")).getAllNotifications().isEmpty());
    }
}
