/*
 * Turns the string extras of a push payload into an immutable notification value holding title,
 * body, type, root and component ids, sound and badge. fromBundle parses and checks the scalar
 * extras, then uses the app's Gson to decode optional JSON for a connection, an announcement and a
 * post. Each setter writes its decoded object to the local store before keeping it, so building a
 * notification also persists its attached data. Null is returned when the payload does not
 * qualify.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.RealmModel;

public class SocioNotificationHandler {

    protected static final String TAG = SocioNotificationHandler.class.getSimpleName();

    /**
     * Set once by the constructor; after construction only the three optional objects below can
     * change.
     */
    private final String title;
    private final String body;
    private final int type;
    private final long rootId;
    private final long componentId;
    private final String sound;
    private final int badge;

    // Optionals
    private Connection connection;
    private Announcement announcement;
    private Post post;

    /**
     * Takes already parsed values; when fromBundle calls it, -1 in componentId or badge means the
     * payload lacked that key.
     */
    public SocioNotificationHandler(String title, String body, long rootId, long componentId, int type, int badge, String sound) {
        this.title = title;
        this.body = body;
        this.rootId = rootId;
        this.componentId = componentId;
        this.type = type;
        this.badge = badge;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getRootId() {
        return rootId;
    }

    public long getComponentId() {
        return componentId;
    }

    public int getType() {
        return type;
    }

    public String getSound() {
        return sound;
    }

    public int getBadge() {
        return badge;
    }

    /**
     * Setters are for data loading
     */
    public void setConnection(Connection connection) {
        // copy or update the connection if there was one included in the payload
        ConnectionInteractorImpl.loadConnection(connection);
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * The object is persisted before the field is set, so if the write throws, the field stays
     * unset.
     */
    public void setAnnouncement(Announcement announcement) {
        copyToRealmOrUpdateFromNotification(announcement);
        this.announcement = announcement;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setPost(Post post) {
        copyToRealmOrUpdateFromNotification(post);
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    /**
     * The RealmModel bound lets announcements and posts share one synchronous write path.
     */
    private static <T extends RealmModel> void copyToRealmOrUpdateFromNotification(T element) {
        RealmInteractorImpl.copyToRealmOrUpdateSync(element);
    }

    /**
     * Null extras make fromBundle return null.
     */
    @Nullable
    public static SocioNotificationHandler fromIntent(Intent intent) {
        return fromBundle(intent.getExtras());
    }

    /**
     * Attempts to build from a bundle, it will insert all objects to Realm as they are found
     *
     * @return the newly created notification
     */
    @Nullable
    public static SocioNotificationHandler fromBundle(Bundle extras) {
        Logger.d(TAG, "fromBundle() called with: extras = [" + extras + "]");
        if (null != extras) {
            // A missing or empty title falls back to the app name; body has no such fallback.
            String title = extras.getString("title", "");
            if (!TextUtilsFrame.isNotEmpty(title)) {
                title = ResourceHelper.getStringById(R.string.app_name);
            }

            String body = extras.getString("body", "");

            // Numbers arrive as strings and must be decimal, and a missing key defaults to -1.
            // Parsing happens outside the try below, so a malformed value throws out of this
            // method.
            int type = Integer.parseInt(extras.getString("type", "-1"));
            long rootId = Long.parseLong(extras.getString("root_id", "-1"));
            long componentId = Long.parseLong(extras.getString("component_id", "-1"));
            int badge = Integer.parseInt(extras.getString("badge", "-1"));
            String sound = extras.getString("sound", "");

            // Example: body "Hi", type "2", root_id "40" and no component_id give componentId -1
            // and badge -1 and still pass. A missing root_id leaves -1, and the method returns
            // null.
            if (TextUtilsFrame.isNotEmpty(title) &&
                    TextUtilsFrame.isNotEmpty(body) &&
                    type > -1 &&
                    rootId > -1) {

                // build the base
                SocioNotificationHandler notification =
                        new SocioNotificationHandler(title, body, rootId, componentId, type, badge, sound);

                // One try covers all three decodings in order, so an exception in the connection
                // step skips the announcement and post, yet the notification is still returned
                // without them.
                try {
                    Gson gson = CarbonApp.getInstance().getAppComponent().gson();

                    String json = extras.getString("connection", "");
                    if (TextUtilsFrame.isNotEmpty(json)) {
                        final Connection connection = gson.fromJson(json, Connection.class);
                        if (connection != null) {
                            notification.setConnection(connection);
                        }
                    }

                    json = extras.getString("announcement", "");
                    if (TextUtilsFrame.isNotEmpty(json)) {
                        final Announcement announcement = gson.fromJson(json, Announcement.class);
                        if (announcement != null) {
                            notification.setAnnouncement(announcement);
                        }
                    }

                    json = extras.getString("post", "");
                    if (TextUtilsFrame.isNotEmpty(json)) {
                        final Post post = gson.fromJson(json, Post.class);
                        if (post != null) {
                            notification.setPost(post);
                        }
                    }
                } catch (Exception e) {
                    BreadcrumbHelper.e(TAG, "fromBundle: ", e);
                }

                return notification;

            }
        }

        return null;
    }


}
