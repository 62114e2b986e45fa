package com.zalviren.carbon.provider.service.remote.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LayerNotification;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.layer.sdk.services.LayerFcmService;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.intercom.android.sdk.push.IntercomPushClient;
import io.realm.Realm;

import java.util.Map;

/**
 * Dispatch order for incoming pushes: Intercom first, then Layer, and everything else goes out as
 * a local broadcast and a system tray notification.
 */
public class FMS extends FirebaseMessagingService {

    protected final String TAG = getClass().getSimpleName();

    private final static IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Logger.d(TAG, "onMessageReceived() called notification with: remoteMessage = [" + remoteMessage.toString() + "]");

        Map<String, String> intercomData = null;

        // If getData throws, intercomData stays null and the message falls through to the Layer
        // check.
        try {
            intercomData = remoteMessage.getData();
        } catch (Exception e) {
            BreadcrumbHelper.e(TAG, "onMessageReceived: ", e);
        }

        // Intercom is checked first, so its pushes never reach Layer handling or the broadcast.
        if (intercomData != null && intercomPushClient.isIntercomPush(intercomData)) {
            // Pass the command to intercom
            intercomPushClient.handlePush(getApplication(), intercomData);
        } else if (LayerFcmService.isLayerMessage(remoteMessage)) { // If a layer message
            final Gson gson = CarbonApp.getInstance().getAppComponent().gson();

            Map<String, String> data = remoteMessage.getData();
            if (null != data) {
                // A missing "layer" value is a null string, and Gson returns null for it. The
                // message is then passed to Layer without the mute check.
                final LayerNotification layerNotification = gson.fromJson(data.get("layer"), LayerNotification.class);
                if (layerNotification != null) {
                    String conversationIdentifier = layerNotification.getConversationIdentifier();
                    if (TextUtilsFrame.isNotEmpty(conversationIdentifier)) {
                        // try-with-resources closes this thread's Realm instance on every exit,
                        // including the early return below.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            final MutedConversation mutedConversation = realm.where(MutedConversation.class)
                                    .equalTo("id", layerNotification.getConversationIdentifier())
                                    .findFirst();
                            // A muted conversation returns before Layer sees the message, so no
                            // notification is shown for it.
                            if (mutedConversation != null) {
                                Logger.d(TAG, "onMessageReceived: conversation is muted id: " + conversationIdentifier);
                                // as long as we return here we ignore the push
                                return;
                            }
                        }
                    }
                }
            }

            boolean handled = LayerFcmService.handleMessageReceived(remoteMessage, this);
            Logger.d(TAG, "onMessageReceived: layer is handled message : " + handled);
        } else {
            // prepare broadcast with remote message
            Bundle bundle = new Bundle();
            // Only data entries are copied. The notification payload's title and body are not, so
            // fromBundle reads "title" and "body" from the data keys.
            if (remoteMessage.getData().size() > 0) {
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }

            //add to intent to be sent to foreground
            Intent intent = new Intent();
            intent.setAction(FCMBroadcastReceiver.FILTER_NAME);
            intent.putExtras(bundle);

            //send to foreground with local broadcast if active
            final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            // sendBroadcast returns true only if a receiver is registered. The tray notification
            // below is posted either way.
            boolean handled = broadcastManager.sendBroadcast(intent);
            Logger.d(TAG, "onMessageReceived: broadcast was received and foreground: " + String.valueOf(handled));

            //also send to the system tray
            sendNotificationToSystemTray(remoteMessage, intent);
        }
    }

    /**
     * Routes the notification to its appropriate type.
     *
     * @param remoteMessage the received message
     * @param intent        the pending message to route
     */
    public void sendNotificationToSystemTray(RemoteMessage remoteMessage, Intent intent) {
        Logger.d(TAG, "sendNotificationToSystemTray() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        if (isLayerNotification(remoteMessage)) {
            boolean isLayerMessageHandled = LayerFcmService.handleMessageReceived(remoteMessage, getApplicationContext());
            Logger.v(TAG, "Layer Notification Handled: " + isLayerMessageHandled);
        } else {
            processSocioNotification(remoteMessage, intent);
        }
    }

    public void processSocioNotification(RemoteMessage remoteMessage, Intent intent) {
        Logger.d(TAG, "processSocioNotification() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Only messages with a notification payload reach the tray. Data-only messages fall
        // through to the error log.
        if (notification != null) {
            final Intent notificationIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // The tap restarts the app through the splash screen, and CLEAR_TASK discards the
            // existing task.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // pass on any extras we have
            if (intent.getExtras() != null) {
                notificationIntent.putExtras(intent.getExtras());
            }
            // The request code is the hash of the message id (the notification's id below), so each
            // notification keeps its own PendingIntent and extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), String.valueOf(remoteMessage.getMessageId()).hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final String notificationChannelID = ResourceHelper.getStringById(R.string.default_notification_channel_id);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelID)
                    .setSmallIcon(FMS.getNotificationIcon())
                    .setColor(ResourceHelper.getColorIntById(R.color.color_accent))
                    .setTicker(notification.getTitle())
                    .setLights(ResourceHelper.getColorIntById(android.R.color.holo_orange_dark), 1000, 1000)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Without a message id there is no stable notification id, so nothing is posted.
            if (notificationManager != null &&
                    TextUtilsFrame.isNotEmpty(remoteMessage.getMessageId())) {
                // Channels are required from Android O. Creating an existing channel again does
                // not reset it, so this can safely run for every message.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel =
                            new NotificationChannel(notificationChannelID,
                                    ResourceHelper.getStringById(R.string.app_name),
                                    NotificationManager.IMPORTANCE_HIGH);

                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The id comes from the message id's hash. The same message id replaces its entry,
                // while different ids usually get separate entries.
                notificationManager.notify(remoteMessage.getMessageId().hashCode(), notificationBuilder.build());
                return;
            }
        }
        Logger.e(TAG, "processSocioNotification: error for notification");
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_notification;
    }

    /**
     * Checks a RemoteMessage to see if it is a layer message.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     * @return whether the remoteMessage contains a Layer message.
     */
    public boolean isLayerNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        return data != null && data.containsKey("layer");
    }


    /**
     * Called when some messages are deleted in the server before they were delivered due to too many
     * messages pending.
     * This may occur if the device hasn't connected to FCM in a while or it is receiving an
     * exagerated amount of messages.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

        Logger.d(TAG, "onDeletedMessages() called");
    }

    /**
     * The "google.message_id" extra marks an intent that carries an FCM message.
     */
    public static boolean hasFcmMessage(Intent intent) {
        Bundle extra = intent.getExtras();
        return extra != null && extra.containsKey("google.message_id");
    }

    public static boolean hasLayerFcmMessage(Intent intent) {
        Bundle extra = intent.getExtras();
        return extra != null && extra.containsKey("layer");
    }
}
