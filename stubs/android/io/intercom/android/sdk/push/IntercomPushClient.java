// Stand-in for the Intercom SDK: recognises Intercom pushes and keeps the push token and the pushes handled.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {

    private static volatile String pushToken;
    private static final List<Map<String, String>> HANDLED = Collections.synchronizedList(new ArrayList<>());

    /** An Intercom push carries the data entry "receiver" = "intercom_sdk". */
    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        HANDLED.add(message);
    }

    public void sendTokenToIntercom(Application application, String token) {
        pushToken = token;
    }
}
