/*
 * Drives pushes through the app's message service and checks what follows from each one: data
 * stored by Home's receiver, entries in the tray, and the screen a tap opens. A push is a flat
 * list of keys and values. It is turned into a Bundle and handed to a newly created FMS through
 * onMessageReceived. tray() reads the notifications that Robolectric's NotificationManager shadow
 * holds. tap() replays the saved content intent of a matching entry and waits for the splash to
 * hand over. Tests that need Home launch it before pushing. The last test runs FIIS's token
 * refresh and checks the saved preference and the backend's user record.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.ConversationOptions;
import com.layer.sdk.messaging.LayerPlatform;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/**
 * Pushes, delivered as FCM delivers them, to the manifest's messaging service (FMS), and the
 * token refresh (FIIS).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own runner, started screens
     * and outside list.
     */
    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // The session is stored before any screen starts, so launch goes past the intro to Home as
        // a logged-in user.
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
    }

    /**
     * A push of the app: its data, and the notification part the tray shows.
     */
    private static void push(String... data) {
        // The data is read in pairs, key then value. For example ("type", "1", "root_id", "101")
        // gives two entries. An odd count makes data[i + 1] run past the end and throw
        // ArrayIndexOutOfBoundsException.
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // A new service is built and created for each push, and the message goes straight to
        // onMessageReceived on the test thread; the gcm.notification keys in the bundle form its
        // notification part.
        Robolectric.buildService(FMS.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    private static String[] appPush(String id, String type, String... data) {
        // The gcm.notification keys are the part the tray shows; title, body, type and root_id are
        // the data part. The body is "News " plus the id, so every push has its own tray text: id
        // m3 gives "News m3".
        String[] pairs = {"google.message_id", id, "gcm.notification.title", "Carbon", "gcm.notification.body", "News " + id,
                "title", "Carbon", "body", "News " + id, "type", type, "root_id", "101"};
        // The extra pairs go after the 14 fixed strings. Because putString overwrites, an extra
        // key that repeats a fixed one replaces its value.
        String[] all = new String[pairs.length + data.length];
        System.arraycopy(pairs, 0, all, 0, pairs.length);
        System.arraycopy(data, 0, all, pairs.length, data.length);
        return all;
    }

    private static List<Notification> tray() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notifications that the shadowed NotificationManager holds at the time of the
        // call.
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Taps the tray entry showing that text: the splash opens with its extras and hands them to Home.
     */
    private Activity tap(String text) {
        for (Notification notification : tray()) {
            // The entry is matched on EXTRA_TEXT, the body the entry shows; if several entries
            // show the same text, the first one wins.
            if (text.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                // Starting the saved intent does what a tap would: it opens the splash with the
                // push's extras.
                runner.start(shadowOf(notification.contentIntent).getSavedIntent());
                // Returns the first screen other than the splash to reach the top, which is the
                // one the splash handed over to.
                return runner.until(() -> !(runner.top() instanceof SplashScreenActivity));
            }
        }
        // When no entry matches, the test fails instead of going on with null.
        throw new AssertionError("No tray entry shows " + text);
    }

    private static Connection storedConnection(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Connection connection = realm.where(Connection.class).equalTo("id", id).findFirst();
            // The object is copied out while the Realm is still open, because a managed object
            // can't be used after the try block closes its Realm. Returns null when no connection
            // with that id is stored.
            return connection == null ? null : realm.copyFromRealm(connection);
        }
    }

    @Test
    public void aConnectionRequestPushReachesHomeAndItsTapOpensTheConnections() {
        // The request is made on the backend by another user, so the id carried by the push
        // matches a real record.
        long id = AppRunner.request(backend, "farid@example.com", "POST", "connections", "{\"target_id\":1}")
                .getAsJsonObject("connection").get("id").getAsLong();
        runner.launch();
        runner.until(HomeActivity.class);
        // Gives Home time to settle before the push arrives.
        runner.run(500);

        // Type "1" carries a connection whose id is the one the backend issued.
        push(appPush("m1", "1", "connection", "{\"id\":" + id + ",\"status\":\"pending\",\"source_id\":6,\"target_id\":1,"
                + "\"user\":{\"id\":6,\"first_name\":\"Farid\",\"last_name\":\"Haddad\"}}"));
        runner.run(100);
        // Home's receiver took the broadcast: the request is stored
        assertEquals("Farid", storedConnection(id).getUser().getFirstName());
        // One entry: the push had a notification part.
        assertEquals(1, tray().size());

        HomeActivity home = (HomeActivity) tap("News m1");
        // The tap moves Home's pager to index 1; the wait ends once it is there.
        runner.until(() -> ((ViewPager) home.findViewById(R.id.view_pager_home)).getCurrentItem() == 1);
        ((TabLayout) home.findViewById(R.id.tab_connections)).getTabAt(1).select();
        runner.untilShown("Farid Haddad");
    }

    @Test
    public void announcementAndPostPushesOpenTheirScreens() {
        runner.launch();
        runner.until(HomeActivity.class);

        // with a link: the announcement's page opens outside the app
        push(appPush("m3", "3", "component_id", "1004", "announcement", "{\"id\":801,\"component_id\":1004,\"title\":\"Welcome to Carbon Summit\","
                + "\"body\":\"Badges are at the front desk.\",\"url\":\"https://example.com/summit/welcome\"}"));
        tap("News m3");
        runner.until(() -> !runner.outside.isEmpty());
        // Type 3 with a url: the tap leads to an intent that leaves the app and carries the url as
        // its data.
        assertEquals("https://example.com/summit/welcome", runner.outside.get(0).getDataString());

        // Type 4 with no url opens the app's own announcement screen.
        push(appPush("m4", "4", "component_id", "1004", "announcement", "{\"id\":802,\"component_id\":1004,\"title\":\"Lunch is served\","
                + "\"body\":\"Level 2, until 14:00.\"}"));
        tap("News m4");
        runner.until(AnnouncementActivity.class);
        runner.untilShown("Lunch is served");

        // Type 5 with a post opens the wall of component 1007.
        push(appPush("m5", "5", "component_id", "1007", "post", "{\"id\":902,\"component_id\":1007,\"caption\":\"Who is up for coffee?\"}"));
        tap("News m5");
        runner.until(WallActivity.class);
        runner.untilShown("Who is up for coffee?");
        // its likers, as the server counts them
        runner.untilShown("1 likes");
        // Only the first announcement left the app; every later tap stayed inside it.
        assertEquals(1, runner.outside.size());
    }

    @Test
    public void twoTrayEntriesTappedInTurnOpenEachItsOwnTarget() {
        runner.launch();
        runner.until(HomeActivity.class);
        push(appPush("m9", "3", "component_id", "1004", "announcement", "{\"id\":803,\"component_id\":1004,\"title\":\"Shuttle leaves at 18:15\","
                + "\"body\":\"From the main entrance.\",\"url\":\"https://example.com/summit/shuttle\"}"));
        push(appPush("m10", "4", "component_id", "1004", "announcement", "{\"id\":802,\"component_id\":1004,\"title\":\"Lunch is served\","
                + "\"body\":\"Level 2, until 14:00.\"}"));
        // Both pushes come before any tap; their ids m9 and m10 give each entry its own text.
        assertEquals(2, tray().size());

        tap("News m9");
        runner.until(() -> !runner.outside.isEmpty());
        assertEquals("https://example.com/summit/shuttle", runner.outside.get(0).getDataString());
        // The second tap must still reach the in-app announcement, which shows that the two saved
        // intents kept their own extras.
        tap("News m10");
        runner.until(AnnouncementActivity.class);
        runner.untilShown("Lunch is served");
    }

    @Test
    public void intercomAndLayerPushesGoToTheirSdksAndAMutedConversationStaysQuiet() {
        // the app is in the background: nothing started
        push("receiver", "intercom_sdk", "google.message_id", "i1", "gcm.notification.title", "Support",
                "gcm.notification.body", "We replied", "title", "Support", "body", "We replied", "type", "1", "root_id", "32");
        runner.run(100);
        // A push with receiver intercom_sdk goes to the Intercom SDK and adds nothing to the tray.
        assertEquals(0, tray().size());

        try (Realm realm = Realm.getDefaultInstance()) {
            // The conversation is muted by storing its identifier before its push arrives.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(new MutedConversation("layer:///conversations/muted")));
        }
        // A Layer push carries its conversation identifier as JSON under the "layer" key. This one
        // names the muted conversation, so it must post nothing.
        push("layer", "{\"conversation_identifier\":\"layer:///conversations/muted\"}", "title", "Ben Okafor", "body", "Muted");
        // A new, non-distinct conversation between users 2 and 1; its id is not the muted one.
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("2", "1"));
        push("layer", "{\"conversation_identifier\":\"" + withBen.getId() + "\"}", "title", "Ben Okafor", "body", "See you at the keynote");
        runner.run(100);
        // Exactly one entry: only the unmuted conversation's push was shown.
        assertEquals(1, tray().size());
        Notification notification = tray().get(0);
        assertEquals("See you at the keynote", notification.extras.getString(Notification.EXTRA_TEXT));
        // The entry's intent names the conversation by id, which is how the tap finds it.
        assertEquals(withBen.getId().toString(),
                shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("conversationId"));

        // its tap opens the conversation in Home's chat tab
        HomeActivity home = (HomeActivity) tap("See you at the keynote");
        runner.until(() -> {
            ChatFragment chat = (ChatFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof ChatFragment).findFirst().orElse(null);
            // The chat fragment may not exist yet; null counts as not ready and the wait goes on.
            Fragment open = chat == null ? null : chat.getChildFragmentManager().findFragmentById(R.id.frame_chat_outer);
            // Done only when the inner container holds this conversation and the pager is on index
            // 3.
            return open instanceof ConversationFragment && withBen.equals(((ConversationFragment) open).getCurrentConversation())
                    && ((ViewPager) home.findViewById(R.id.view_pager_home)).getCurrentItem() == 3;
        });
    }

    @Test
    public void aPushWithMissingFieldsIsDroppedAndOneWithoutANotificationPartStaysOutOfTheTray() {
        runner.launch();
        runner.until(HomeActivity.class);
        runner.run(500);

        // no type: Home's receiver drops it, and its tap only opens Home
        push("google.message_id", "m7", "gcm.notification.title", "Carbon", "gcm.notification.body", "Farid",
                "title", "Carbon", "body", "Farid", "root_id", "77",
                "connection", "{\"id\":77,\"status\":\"pending\",\"source_id\":6,\"target_id\":1,\"user\":{\"id\":6}}");
        runner.run(100);
        // Without a type, nothing is stored.
        assertNull(storedConnection(77));
        Activity home = tap("Farid");
        runner.run(500);
        assertNull(storedConnection(77));
        // Even after the tap and a wait, the connection is still absent and the pager stays on
        // index 0.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.view_pager_home)).getCurrentItem());

        // data only: handled by Home, not shown in the tray
        push("google.message_id", "m8", "title", "Carbon", "body", "Farid", "type", "1", "root_id", "78",
                "connection", "{\"id\":78,\"status\":\"pending\",\"source_id\":6,\"target_id\":1,\"user\":{\"id\":6}}");
        runner.run(100);
        assertNotNull(storedConnection(78));
        // The tray still holds only the first entry: the data-only push was stored but added none.
        assertEquals(1, tray().size());
    }

    @Test
    public void aRefreshedTokenIsSavedAndSentToTheServer() throws Exception {
        // The token read after the delete is the value the refresh must both save and send.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String token = FirebaseInstanceId.getInstance().getToken();

        Robolectric.buildService(FIIS.class).create().get().onTokenRefresh();

        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(FIIS.FIREBASE_TOKEN, null));
        // The send to the server finishes later, so this waits until _notification_key appears on
        // user 1.
        runner.until(() -> backend.store().table("users").get(1L).has("_notification_key"));
        assertEquals(token, backend.store().table("users").get(1L).get("_notification_key").getAsString());
        // The update keeps the user's other fields; first_name is unchanged.
        assertEquals("Ada", backend.store().table("users").get(1L).get("first_name").getAsString());
    }
}
