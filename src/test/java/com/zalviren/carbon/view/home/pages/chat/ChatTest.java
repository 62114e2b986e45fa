/*
 * Exercises the chat tab against LayerPlatform and BackendStandIn. setUp stores a session for user
 * 1 and names Layer identities 2 and 3. Each test then seeds the other participant's side, either
 * with LayerPlatform.sendMessage or with POSTs to the backend, opens the chat tab, and drives
 * views found by their text or class. The screen on top is read through the ChatFragment's child
 * in frame_chat_outer, so top(), onTop() and the helpers built on them only work after openChatTab
 * has set chat. Waits use runner.until, or untilInRealTime for the Layer authentication poller,
 * which runs on wall-clock time.
 */
package com.zalviren.carbon.view.home.pages.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.google.gson.JsonObject;
import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.ConversationOptions;
import com.layer.sdk.messaging.Identity;
import com.layer.sdk.messaging.LayerPlatform;
import com.layer.sdk.messaging.Message;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.chat.addparticipantlist.SelectParticipantsActivity;
import com.zalviren.carbon.view.home.pages.chat.conversation.ConversationFragment;
import com.zalviren.carbon.view.home.pages.chat.conversation.detail.ConversationDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.io.FileReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * Home's chat tab over the Layer stand-in; Ben's side is played through LayerPlatform and
 * the backend stand-in, as Layer and the backend would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;
    /**
     * home and chat stay null until openChatTab runs. Every helper that reads them must come after
     * it.
     */
    private HomeActivity home;
    private ChatFragment chat;

    @Before
    public void setUp() {
        // Kept for the whole test so that meeting() can read the backend's tables directly and the
        // authentication test can call reset().
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
        // Gives Layer identities 2 and 3 the display names that the tests later search for on
        // screen and in toolbar titles.
        LayerPlatform.updateIdentity("2", "Ben Okafor", null);
        LayerPlatform.updateIdentity("3", "Chloe Martin", null);
    }

    @Test
    public void theListShowsConversationsAndNewChatOpensOneWithAPickedConnection() {
        // The picker's Done is expected to open this existing conversation, as the
        // getCurrentConversation assertion checks, rather than a new one.
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions(), Arrays.asList("1", "2"));
        say(withBen, "2", "Are you at the summit?");
        openChatTab();
        // Polls until the seeded message text is shown somewhere under the list view.
        runner.until(() -> find(top(), "Are you at the summit?") != null);

        click(chat.getView().findViewById(R.id.button_chat_new));
        runner.until(() -> find(top(), "Ben Okafor") != null);
        // only accepted connections: not Chloe and Dev (incoming) nor Elena (outgoing)
        assertFalse(AppRunner.texts(top()).contains("Chloe Martin"));
        // find returns the name's TextView. click then climbs to its first clickable ancestor, the
        // row.
        click(find(top(), "Ben Okafor"));
        click(top().findViewById(R.id.button_add_participant_done));
        ConversationFragment conversation = conversationOnTop();
        assertEquals(withBen, conversation.getCurrentConversation());
        assertEquals("Ben Okafor", ((Toolbar) top().findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void aConversationShowsAndSendsMessagesAndAnswersAMeetingRequest() throws Exception {
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("2", "1"));
        say(withBen, "2", "Shall we meet?");
        openConversation("Shall we meet?");

        ((EditText) find(top(), EditText.class)).setText("Sure, when?");
        click(find(top(), "Send"));
        runner.until(() -> find(top(), "Sure, when?") != null);
        // The send must go into the existing conversation: user 2's first conversation equals
        // withBen.
        assertEquals(withBen, LayerPlatform.getConversations("2").get(0));
        Message sent = withBen.getLastMessage();
        assertEquals("1", sent.getSender().getUserId());
        // The first message part holds the typed text as UTF-8 bytes, sent by user 1.
        assertEquals("Sure, when?", new String(sent.getMessageParts().get(0).getData(), StandardCharsets.UTF_8));

        // User 2 offers a meeting to user 1 in withBen. The test expects the request to appear in
        // the conversation with an Accept control.
        offer("ben@example.com", 1, withBen, "Coffee at ten");
        runner.until(() -> find(top(), "Coffee at ten") != null && find(top(), "Accept") != null);
        click(find(top(), "Accept"));
        runner.until(() -> find(top(), "Accepted") != null);
        // Accepting in the app must reach the backend, where the stored meeting's _status becomes
        // accepted.
        assertEquals("accepted", meeting("Coffee at ten").get("_status").getAsString());
        runner.untilShown("Ada Lovelace accepted the meeting \"Coffee at ten\".");
    }

    @Test
    public void aProposedMeetingIsSentToTheConversationAndOnceAcceptedIsAMeetingOfTheConnection() throws Exception {
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("2", "1"));
        say(withBen, "2", "Let us plan the demo");
        openConversation("Let us plan the demo");

        ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_propose_meeting, 0);
        runner.run(300);
        View propose = top();
        ((EditText) propose.findViewById(R.id.edit_propose_meeting_name)).setText("Demo dry run");
        ((EditText) propose.findViewById(R.id.edit_propose_meeting_location)).setText("Room 4");
        ((EditText) propose.findViewById(R.id.edit_propose_meeting_timezone)).setText("Europe/Berlin");
        // Sending must bring the conversation back on top, with the proposal showing as waiting
        // for an answer.
        click(propose.findViewById(R.id.button_propose_meeting_send));
        runner.until(() -> onTop() instanceof ConversationFragment && find(top(), "Demo dry run") != null);
        assertTrue(AppRunner.texts(top()).contains("Waiting for an answer"));
        JsonObject meeting = meeting("Demo dry run");
        // target_id is the other participant, user 2. conversation_id ties the meeting to withBen.
        // The duration of 3600 is never typed by the test, so it comes from the propose screen.
        assertEquals(2, meeting.get("target_id").getAsLong());
        assertEquals(withBen.getId().toString(), meeting.get("conversation_id").getAsString());
        assertEquals(3600, meeting.get("duration").getAsLong());
        assertEquals("Room 4", meeting.get("location").getAsString());
        assertEquals("Europe/Berlin", meeting.get("timezone").getAsString());

        // User 2 answers straight to the backend, and the app only sees the result, the Accepted
        // label.
        http("meetings/respond", "ben@example.com", "{\"meeting_id\":" + meeting.get("id") + ",\"accept\":true}");
        runner.until(() -> find(top(), "Accepted") != null);
        // Ben's connection has the meeting now: his detail, opened from the connections tab, lists it
        HomeActivity home = (HomeActivity) runner.top();
        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.connections);
        runner.click(home.findViewById(R.id.recycler_connections), "Ben Okafor");
        runner.until(() -> home.findViewById(R.id.frame_connection_detail_outer) != null
                && AppRunner.texts(home.findViewById(R.id.frame_connection_detail_outer)).contains("Demo dry run"));
    }

    @Test
    public void theDetailListsParticipantsReportsAndAddsPeople() {
        Conversation withChloe = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("3", "1"));
        say(withChloe, "3", "Hello from Chloe");
        openConversation("Hello from Chloe");
        ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_conversation_detail, 0);
        // Chloe is no connection of Ada's: her profile comes from GET users/3
        runner.until(() -> find(top(), "Chloe Martin") != null && find(top(), "Mobile developer") != null);
        // The two participants are users 1 and 3.
        assertTrue(AppRunner.texts(top()).contains("2 participants"));

        click(top().findViewById(R.id.text_report_action));
        // Reporting opens an AlertDialog. Its reason field is the first EditText under the
        // dialog's decor view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("Spam messages");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.untilShown(home.getString(R.string.frame_report_sent));

        ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        // The add action starts SelectParticipantsActivity, so the test waits for that activity
        // rather than for a fragment.
        Activity select = runner.until(SelectParticipantsActivity.class);
        runner.untilShown("Ben Okafor");
        click(find(select.getWindow().getDecorView(), "Ben Okafor"));
        click(select.findViewById(R.id.button_add_participant_done));
        // Done must finish the picker. Its result reaches home only through the receiveResult call
        // below.
        assertTrue(select.isFinishing());
        // what Android does when the picker finishes
        shadowOf(home).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        runner.until(() -> AppRunner.texts(top()).contains("3 participants"));
        // After user 2 is added, the conversation holds all three user ids.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), userIds(withChloe));
    }

    //--------------------------------- Rules ---------------------------------

    @Test
    public void theChallengeIsAnsweredWithTheBackendsTokenAndAFailedTokenIsTriedAgain() throws Exception {
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("2", "1"));
        say(withBen, "2", "Ping");
        openChatTab();
        runner.until(() -> find(top(), "Ping") != null);
        // the token the backend made for the nonce names Ada's user id and name
        assertEquals("1", client().getAuthenticatedUser().getUserId());
        assertEquals("Ada Lovelace", client().getAuthenticatedUser().getDisplayName());

        // Collects every nonce that the client is challenged with from here on. The other listener
        // callbacks are left empty.
        List<String> nonces = new ArrayList<>();
        client().registerAuthenticationListener(new LayerAuthenticationListener() {
            @Override
            public void onAuthenticated(LayerClient client, String userId) {
            }

            @Override
            public void onDeauthenticated(LayerClient client) {
            }

            @Override
            public void onAuthenticationChallenge(LayerClient client, String nonce) {
                nonces.add(nonce);
            }

            @Override
            public void onAuthenticationError(LayerClient client, LayerException e) {
            }
        });
        // Layer ends the authentication and the backend no longer knows the session: the
        // poller's challenge gets no token, and the poller tries again
        backend.reset();
        client().deauthenticate();
        // At least two challenges show that the poller asked again after its first challenge got
        // no token. Real sleeps are needed because the poller runs on wall-clock time.
        untilInRealTime(() -> nonces.size() >= 2);
        assertFalse(client().isAuthenticated());

        // signed in again: the next check is answered and the list comes back
        AppRunner.storeSession(backend, "ada@example.com");
        say(withBen, "2", "Ping again");
        untilInRealTime(() -> client().isAuthenticated());
        runner.until(() -> find(top(), "Ping again") != null);
    }

    @Test
    public void meetingAnswersAreShownAsAcceptedAndDeclinedBubbles() throws Exception {
        Conversation withBen = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("2", "1"));
        say(withBen, "2", "Two slots?");
        // User 1 offers two meetings to user 2. User 2 then accepts the first and declines the
        // second through the backend.
        offer("ada@example.com", 2, withBen, "Slot one");
        offer("ada@example.com", 2, withBen, "Slot two");
        http("meetings/respond", "ben@example.com", "{\"meeting_id\":" + meeting("Slot one").get("id") + ",\"accept\":true}");
        http("meetings/respond", "ben@example.com", "{\"meeting_id\":" + meeting("Slot two").get("id") + ",\"accept\":false}");
        String accepted = "Ben Okafor accepted the meeting \"Slot one\".";
        String declined = "Ben Okafor declined the meeting \"Slot two\".";
        // the list previews the last message, a decline, by its text
        openConversation(declined);

        // Decline bubbles must paint with meeting_request_decline and accept bubbles with
        // meeting_request. bubbleColor reads the last colour set on each bubble's drawable.
        assertEquals(home.getResources().getColor(R.color.meeting_request_decline), bubbleColor(declined));
        assertEquals(home.getResources().getColor(R.color.meeting_request), bubbleColor(accepted));
        // The regex admits only application/acceptMeeting and application/declineMeeting, and
        // exactly two such answer messages must exist in the conversation.
        assertEquals(2, LayerPlatform.getConversation(withBen.getId()).getMessages().stream()
                .filter(message -> message.getMessageParts().get(0).getMimeType().matches("application/(accept|decline)Meeting")).count());
        // a meeting cell reads its answer from the conversation's metadata
        runner.until(() -> find(top(), "Declined") != null);
    }

    @Test
    public void muteIsStoredAndReadBackPerConversation() {
        Conversation withChloe = LayerPlatform.newConversation(new ConversationOptions().distinct(false), Arrays.asList("3", "1"));
        say(withChloe, "3", "Mute me maybe");
        openConversation("Mute me maybe");
        String id = withChloe.getId().toString();

        // Notifications start on because no MutedConversation row exists yet for this conversation
        // id.
        Switch notifications = openDetail();
        assertTrue(notifications.isChecked());
        click(notifications);
        // Switching notifications off must write a MutedConversation row keyed by the
        // conversation's id.
        runner.until(() -> muted(id));

        // Back closes the detail, and run(300) lets it go before the detail is opened again.
        home.onBackPressed();
        runner.run(300);
        notifications = openDetail();
        // On reopening, the switch must read the stored state back as off.
        assertFalse(notifications.isChecked());
        click(notifications);
        runner.until(() -> !muted(id));

        home.onBackPressed();
        runner.run(300);
        // A third opening confirms that deleting the row reads back as on.
        assertTrue(openDetail().isChecked());
    }

    //--------------------------------- Steps ---------------------------------

    private void openChatTab() {
        // Launches the app from scratch, so each test calls this once, directly or through
        // openConversation.
        runner.launch();
        home = runner.until(HomeActivity.class);
        runner.run(500);
        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.chat);
        runner.run(100);
        // Copies the fragment list before iterating and picks ChatFragment by type. If several
        // match, the last one wins.
        List<Fragment> fragments = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (fragment instanceof ChatFragment) chat = (ChatFragment) fragment;
        }
        assertNotNull(chat);
    }

    /** Opens the chat tab, then the conversation whose row shows that last message. */
    private void openConversation(String lastMessage) {
        openChatTab();
        runner.until(() -> find(top(), lastMessage) != null);
        click(find(top(), lastMessage));
        conversationOnTop();
    }

    private ConversationFragment conversationOnTop() {
        // Waits until the child fragment in frame_chat_outer is a ConversationFragment, then
        // returns it.
        runner.until(() -> onTop() instanceof ConversationFragment);
        return (ConversationFragment) onTop();
    }

    private Switch openDetail() {
        ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_conversation_detail, 0);
        // Returns only once ConversationDetailFragment is on top and its notification switch is
        // enabled.
        runner.until(() -> onTop() instanceof ConversationDetailFragment && top().findViewById(R.id.switch_chat_notification).isEnabled());
        return top().findViewById(R.id.switch_chat_notification);
    }

    private Fragment onTop() {
        // Uses chat's child fragment manager. The result is null while the conversation list
        // itself is on top.
        return chat.getChildFragmentManager().findFragmentById(R.id.frame_chat_outer);
    }

    /** The view of the chat screen on top: the list, or what opened over it. */
    private View top() {
        // With no child fragment, the chat fragment's own view, the list, is used.
        return onTop() == null ? chat.getView() : onTop().getView();
    }

    /** For LayerInteractorImpl's poller, which checks the client every 10 s of real time: up to 40 s. */
    private void untilInRealTime(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the runner by 20 and sleeps 100 ms of wall time. The assertion after
        // the loop reports a timeout as a failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            runner.run(20);
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        runner.run(100);
    }

    private int bubbleColor(String text) {
        runner.until(() -> find(top(), text) != null);
        // the colour this bubble paints with (its drawable shares its state with the other bubbles)
        return shadowOf((GradientDrawable) find(top(), text).getBackground()).getLastSetColor();
    }

    //--------------------------------- Layer, Realm and backend ---------------------------------

    private static LayerClient client() {
        // The LayerClient is taken from the app's component, so the test inspects the same client
        // the screens use.
        return CarbonApp.getInstance().getAppComponent().layerClient();
    }

    private static void say(Conversation conversation, String userId, String text) {
        // Sends a plain text message as any user id, so it appears to come from that participant.
        LayerPlatform.sendMessage(conversation.getId().toString(), userId, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private static HashSet<String> userIds(Conversation conversation) {
        HashSet<String> ids = new HashSet<>();
        for (Identity identity : conversation.getParticipants()) ids.add(identity.getUserId());
        return ids;
    }

    private static boolean muted(String conversationId) {
        // try-with-resources closes the Realm instance. The presence of a row means the
        // conversation is muted.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(MutedConversation.class).equalTo("id", conversationId).findFirst() != null;
        }
    }

    private JsonObject meeting(String name) {
        // Scans the meetings table by name, so names must be unique within a test. If no meeting
        // matches, an AssertionError is thrown.
        for (JsonObject meeting : backend.store().table("meetings").values()) {
            if (name.equals(meeting.get("name").getAsString())) return meeting;
        }
        throw new AssertionError("No meeting " + name);
    }

    private void offer(String fromEmail, long targetId, Conversation conversation, String name) throws Exception {
        // The name is placed unescaped into the JSON, so meeting names must not contain a double
        // quote. Start time, duration, location and timezone are fixed.
        http("meetings", fromEmail, "{\"target_id\":" + targetId + ",\"conversation_id\":\"" + conversation.getId()
                + "\",\"name\":\"" + name + "\",\"start_time\":1800000000,\"duration\":1800,\"location\":\"Lobby\",\"timezone\":\"Europe/Berlin\"}");
    }

    /** A POST to the backend stand-in as the app of that user would send it. */
    private void http(String path, String email, String body) throws Exception {
        Properties properties = new Properties();
        // The base URL is read from the app's own url.properties, so the POST reaches the same
        // server the app talks to. path is appended to it as is.
        try (Reader reader = new FileReader("src/main/assets/url.properties")) {
            properties.load(reader);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(properties.getProperty("base_url") + path).openConnection();
        connection.setRequestMethod("POST");
        // The Authorization value from signIn(email) makes the request count as coming from that
        // user.
        connection.setRequestProperty("Authorization", backend.store().signIn(email));
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
    }

    private static View find(View view, Object what) {
        // A view that is not shown ends the search down that branch, so only visible views can
        // match.
        if (!view.isShown()) return null;
        // A Class matches any instance of that class. Anything else must equal a TextView's text
        // exactly.
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first and returns the first match found.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
