// Stand-in for the Layer SDK: recognises Layer pushes and hands them to the app as a "com.layer.sdk.PUSH" broadcast.
package com.layer.sdk.services;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class LayerFcmService extends FirebaseMessagingService {

    /** A Layer push carries a "layer" data entry. */
    public static boolean isLayerMessage(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("layer");
    }

    /** Broadcasts a Layer push to the app's receivers of "com.layer.sdk.PUSH", each data entry as a string extra. */
    public static boolean handleMessageReceived(RemoteMessage remoteMessage, Context context) {
        if (!isLayerMessage(remoteMessage)) return false;
        Intent intent = new Intent("com.layer.sdk.PUSH").setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) intent.putExtra(entry.getKey(), entry.getValue());
        context.sendBroadcast(intent);
        return true;
    }
}
