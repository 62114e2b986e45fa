/*
 * Reads the active network from the system ConnectivityManager and maps it to one of three int
 * codes. isOnline passes the FrameApp instance as the context, so callers need none.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarerex.frame.core.FrameApp;

/**
 * Connectivity state from the system's ConnectivityManager.
 */
public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * Uses the application context of {@link FrameApp}.
     */
    public static boolean isOnline() {
        return getConnectivityStatusString(FrameApp.getInstance()) != TYPE_NOT_CONNECTED;
    }

    /**
     * @return {@link #TYPE_NOT_CONNECTED} (0), {@link #TYPE_WIFI} or {@link #TYPE_MOBILE}
     */
    public static int getConnectivityStatusString(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline instead of throwing.
        if (connectivityManager == null) {
            return TYPE_NOT_CONNECTED;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as not connected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        // Every connected type other than Wi-Fi, ethernet included, is reported as TYPE_MOBILE.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
