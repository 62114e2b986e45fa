// Stand-in for Firebase Instance ID: an instance id and FCM token made per process, until deleted.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id, token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        if (id == null) id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        return id;
    }

    /** The FCM registration token ("<id>:<random>"); a new one after deleteInstanceId. */
    public synchronized String getToken() {
        if (token == null) token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
        token = null;
    }
}
