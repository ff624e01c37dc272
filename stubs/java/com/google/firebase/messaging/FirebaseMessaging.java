/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), a Google
 * service that does not run here. It keeps the topics the app subscribes to, one set per
 * application, so a run or a test can read them.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private static Object instanceApplication;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    /** The messaging client of the running application; a new application (a new run) has no topics. */
    public static synchronized FirebaseMessaging getInstance() {
        Object application = currentApplication();
        if (instance == null || instanceApplication != application) {
            instance = new FirebaseMessaging();
            instanceApplication = application;
        }
        return instance;
    }

    /**
     * Records the subscription; messages sent to the topic are handed to the app's
     * FirebaseMessagingService by the run itself.
     */
    public void subscribeToTopic(String topic) {
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("Topic must not be empty: " + topic);
        }
        synchronized (topics) {
            topics.add(topic);
        }
    }

    /** The topics subscribed so far, in the order of their first subscription. */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
