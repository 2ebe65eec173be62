// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: not the real SDK, no push server behind it;
// it only keeps the topics the app subscribes to.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Only records the topic, while the real call sends the subscription to the server.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
