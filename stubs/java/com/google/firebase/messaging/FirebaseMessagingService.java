/*
 * Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
 * a Google service that does not run here. It is a plain android.app.Service; a run hands a message
 * to a subclass by building the service and calling onMessageReceived(new RemoteMessage(...)).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message that reaches the app; the base class does nothing with it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Messages are delivered by calls, not through a bound connection.
        return null;
    }
}
