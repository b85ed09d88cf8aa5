/*
 * Stand-in for Firebase Cloud Messaging (its service can't be had here): topic subscriptions are
 * kept for the running application and complete at once.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static Object owner;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        Object application = ActivityThread.currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseMessaging();
            owner = application;
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return new Task<>(true);
    }

    /** The topics this install is subscribed to. */
    public Set<String> getSubscribedTopics() {
        // Firebase Messaging has no such method; it offers no topic list.
        return topics;
    }
}
