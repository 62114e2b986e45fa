// Stand-in for the Intercom SDK: keeps in memory the keys, the registered user, its attributes and the logged events.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Intercom {

    private static Intercom client;

    private final String apiKey, appId;
    /** Null while no user (or an unidentified one) is registered. */
    private String userId, email;
    private boolean registered;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    /** Each logged event: its name, then its metadata. */
    private final List<Object> events = new ArrayList<>();

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    /** The client made by initialize (an unkeyed one before it). */
    public static synchronized Intercom client() {
        if (client == null) client = new Intercom(null, null);
        return client;
    }

    public synchronized void registerUnidentifiedUser() {
        registered = true;
        userId = null;
        email = null;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        registered = true;
        userId = registration.getUserId();
        email = registration.getEmail();
        if (registration.getUserAttributes() != null) attributes.putAll(registration.getUserAttributes().getAttributes());
    }

    public synchronized void updateUser(UserAttributes userAttributes) {
        attributes.putAll(userAttributes.getAttributes());
    }

    public void logEvent(String eventName) {
        logEvent(eventName, Collections.<String, Object>emptyMap());
    }

    public synchronized void logEvent(String eventName, Map<String, ?> metaData) {
        events.add(eventName);
        events.add(new LinkedHashMap<>(metaData));
    }

    /** Forgets the user, its attributes and events. */
    public synchronized void logout() {
        registered = false;
        userId = null;
        email = null;
        attributes.clear();
        events.clear();
    }
}
