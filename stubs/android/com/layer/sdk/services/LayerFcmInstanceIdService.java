// Stand-in for the Layer SDK: takes the current FCM token for Layer pushes.
package com.layer.sdk.services;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class LayerFcmInstanceIdService extends FirebaseInstanceIdService {

    private static volatile String pushToken;

    public static void handleTokenRefresh(Context context) {
        pushToken = FirebaseInstanceId.getInstance().getToken();
    }
}
