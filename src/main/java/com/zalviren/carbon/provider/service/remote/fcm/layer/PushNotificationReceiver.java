/*
 * Turns a chat push into a tray notification, but only while no activity of the app is started.
 * The conversation id is read from the JSON under the LAYER extra with the app's Gson. That id
 * goes into the splash intent, and its hash becomes both the PendingIntent request code and the
 * notification id, so pushes of one conversation share one tray entry. A push with no extras is
 * dropped, and so is one that arrives while the app is in the foreground.
 */
package com.zalviren.carbon.provider.service.remote.fcm.layer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LayerNotification;
import com.zalviren.carbon.provider.enums.NotificationKeys;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.zalviren.carbon.provider.widget.AppLifecycleHandler;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Receives Layer's chat pushes ("com.layer.sdk.PUSH", the push data as string extras) and, while
 * the app is not in the foreground, shows them in the tray. A tap opens the app through the splash
 * screen with the push extras and the conversation id ("conversationId").
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        Bundle extras = intent.getExtras();
        // Open chat screens show new messages themselves.
        if (extras == null || AppLifecycleHandler.isApplicationInForeground()) {
            return;
        }

        // Stays null when the extra is missing, cannot be parsed or carries no conversation
        // identifier. The notification is still shown in that case, with id 0.
        String conversationId = null;
        try {
            LayerNotification layerNotification = CarbonApp.getInstance().getAppComponent().gson()
                    .fromJson(extras.getString(NotificationKeys.LAYER), LayerNotification.class);
            if (layerNotification != null) {
                conversationId = layerNotification.getConversationIdentifier();
            }
        } catch (Exception e) {
            // A parse failure is only recorded as a breadcrumb, so a malformed payload still
            // produces a generic notification.
            BreadcrumbHelper.e(TAG, "onReceive: layer data", e);
        }

        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK drops the
        // app's existing task, so the splash starts from a fresh one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // All push extras are copied, so the launched splash receives the same keys the push
        // carried.
        notificationIntent.putExtras(extras);
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            notificationIntent.putExtra(NotificationKeys.CONVERSATION_ID, conversationId);
        }
        // Example: two pushes for one conversation give the same hashCode, so the second replaces
        // the first. Pushes without an id all share 0, and an empty id also hashes to 0.
        int notificationId = conversationId != null ? conversationId.hashCode() : 0;
        // Using the notification id as request code keeps one PendingIntent per conversation.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the newest push's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A missing or empty title falls back to the app name below.
        String title = extras.getString(NotificationKeys.TITLE);
        Notification notification = new NotificationCompat.Builder(context,
                ResourceHelper.getStringById(R.string.default_notification_channel_id))
                .setSmallIcon(FMS.getNotificationIcon())
                .setColor(ResourceHelper.getColorIntById(R.color.color_accent))
                .setContentTitle(TextUtilsFrame.isNotEmpty(title) ? title : context.getString(R.string.app_name))
                .setContentText(extras.getString(NotificationKeys.BODY))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null. In that case nothing is shown.
        if (notificationManager != null) {
            // One entry per conversation: a new message replaces the older one.
            notificationManager.notify(TAG, notificationId, notification);
        }
    }
}
