/*
 * A broadcast receiver that tracks whether the device has a connection and shows or hides the
 * app-wide no-connection overlay on the current activity. It starts from NetworkUtil.isOnline()
 * and then updates on each CONNECTIVITY_ACTION broadcast. getFilter supplies the matching
 * IntentFilter for registration.
 */
package com.drarerex.frame.provider.network.change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private final String TAG = getClass().getSimpleName();

    /**
     * Seeded at construction, so the first broadcast can tell "still connected" from "recovered"
     * without an earlier event.
     */
    private boolean isConnected= NetworkUtil.isOnline();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        // Other actions are ignored, so the overlay only changes on connectivity broadcasts.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int networkType = NetworkUtil.getConnectivityStatusString(context);
            // 0 means no connection
            if (networkType == 0) {
                Logger.d(TAG, "onReceive: not connected");
                isConnected = false;
            }else{
                // A non-zero type while already connected only logs; the flag changes only on a
                // real transition from offline.
                if(isConnected){
                    Logger.d(TAG, "onReceive: connected");
                }else {
                    Logger.d(TAG, "onReceive: back from disconnected, now connected successfully");
                    isConnected = true;
                }
            }
            // the no-connection overlay shows on the running activity while offline
            FrameApp.getInstance().getNoConnectionFloatManager()
                    .setNoConnectionVisibility(!isConnected, FrameApp.getInstance().getActivityManager().getCurrentActivity());
        }
    }

    /**
     * Registering with this filter means onReceive only sees CONNECTIVITY_ACTION.
     */
    public static IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }
}
