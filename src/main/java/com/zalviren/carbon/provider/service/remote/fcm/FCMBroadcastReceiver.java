/*
 * Splits incoming push intents by source: an intent whose extras hold a "layer" key goes to a new
 * PushNotificationReceiver, and any other intent is parsed by handleNotification into a
 * SocioNotificationHandler. onReceive is the foreground entry, fed by the local broadcast FMS
 * sends with FILTER_NAME as its action. onReceivedFromBackgroundOrClosed handles intents that
 * reach the app outside the foreground. Both paths build the notification, which also stores its
 * attached data in Realm, but only the background path continues to performNotificationNavigation.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalviren.carbon.provider.service.remote.fcm.layer.PushNotificationReceiver;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

public class FCMBroadcastReceiver extends BroadcastReceiver {

    protected final String TAG = getClass().getSimpleName();

    public static String FILTER_NAME = "com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver";
    /**
     * Matches FILTER_NAME, the action FMS puts on its local broadcast, so a receiver registered
     * with this filter gets those messages.
     */
    public static IntentFilter FILTER = new IntentFilter(FILTER_NAME);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG,
                "onReceive() Foreground Notification called with: context = [" + context + "], intent = [" + intent + "]");

        // layer notifications are passed on to the layer push receiver
        if (isLayerNotification(intent)) {
            Logger.d(TAG, "onReceive: \tLayer Notification");
            PushNotificationReceiver pr = new PushNotificationReceiver();
            // The action is replaced before delegating, so the Layer receiver sees its own push
            // action rather than FILTER_NAME.
            intent.setAction("com.layer.sdk.PUSH");
            pr.onReceive(context, intent);
        } else {
            Logger.d(TAG, "onReceive: \tSocio Notification");
            handleNotification(intent, true);
        }
    }

    public boolean isLayerNotification(Intent intent) {
        Logger.d(TAG, "isLayerNotification() called with: intent = [" + intent + "]");
        // False when the intent has no extras at all; only the presence of the "layer" key counts,
        // not its value.
        return intent.getExtras() != null && intent.getExtras().containsKey("layer");
    }

    public void onReceivedFromBackgroundOrClosed(Intent intent) {
        Logger.d(TAG, "onReceivedFromBackgroundOrClosed() called with: intent = [" + intent + "]");
        handleNotification(intent, false);
    }

    protected void handleNotification(Intent intent, boolean isInForeground) {
        Logger.d(TAG, "handleNotification() called with: intent = [" + intent + "], inForeground = [" + isInForeground + "]");
        // The size check skips the loop for an empty bundle; only key names are logged, never
        // their values.
        if (intent.getExtras() != null && intent.getExtras().size() > 0) {
            // print all the extras passed with the intent
            for (String key : intent.getExtras().keySet()) {
                try {
                    Logger.d(TAG, "handleNotification: key: " + key);
                } catch (Exception e) {
                    BreadcrumbHelper.e(TAG, "handleNotification: ", e);
                }
            }
        }

        // handle notification
        SocioNotificationHandler notification =
                SocioNotificationHandler.fromIntent(intent);

        // Null means the extras were missing or lacked a body, type or root id that fromBundle
        // accepts.
        if (null == notification) {
            // it can be a regular push notification
            BreadcrumbHelper.e(TAG, "handleNotification: Problem building Socio Notification");
            return;
        }

        Logger.d(TAG, "handleNotification: handled inForeground: " + String.valueOf(isInForeground));

        if (!isInForeground) {
            // only perform notification actions outside the foreground
            performNotificationNavigation(notification);
        }
    }

    /**
     * Called to handle the notification when it was not received in the foreground
     *
     * @param notification the handled notification
     */
    protected void performNotificationNavigation(SocioNotificationHandler notification) {
        // Only logs here; because it is protected, a subclass can override it to act on the
        // notification.
        Logger.d(TAG, "performNotificationNavigation() called with: notification = [" + notification + "]");
    }
}
