// Stand-in for Layer Atlas: deauthenticates a client and reports back on the main Looper.
package com.layer.atlas.util;

import android.os.Handler;
import android.os.Looper;

import com.layer.sdk.LayerClient;

public class Util {

    public static void deauthenticate(LayerClient client, DeauthenticationCallback callback) {
        client.deauthenticate();
        new Handler(Looper.getMainLooper()).post(() -> callback.onDeauthenticationSuccess(client));
    }

    public interface DeauthenticationCallback {

        void onDeauthenticationSuccess(LayerClient client);

        void onDeauthenticationFailed(LayerClient client, String reason);
    }
}
