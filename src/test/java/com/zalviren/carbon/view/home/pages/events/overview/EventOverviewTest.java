/*
 * Checks an event's overview screen and the two ways joining can go: an invite-only event that
 * lets the user ask its planner for access, and an event with a passphrase. Each test launches
 * signed in, opens an event's overview through openOverview, taps Join and answers the dialog that
 * opens. The results are then read from the screen and from the backend's outbox and attendee
 * records. attendee reads the store under the backend's lock, which is also held for every change
 * or read of the store that the app's requests may overlap.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An event's overview, joining it and asking its planner for access.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOverviewTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;
    private HomeActivity home;

    /**
     * Each test starts with a stored session, so the app launches signed in as user 1.
     */
    @Before
    public void setUp() {
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
    }

    @Test
    public void anInviteOnlyEventThatRefusesTheUserLetsHerAskThePlanner() {
        // Event 103 gets _featured before launch, so the change is in place when the app first
        // loads the events.
        backend.store().table("events").get(103L).addProperty("_featured", true);
        openOverview("Board Retreat");
        runner.untilShown("Invitation only.");
        // The overview shows the event's venue along with the invite-only note.
        assertTrue(AppRunner.texts(home).contains("Lakeside Lodge"));

        runner.click(root(), "Join event");
        String title = home.getString(R.string.events_invite_only_title);
        // The invite-only dialog is recognised by its title, not just by being the latest dialog.
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Accepting the dialog sends an access request rather than joining the event.
        runner.untilShown(home.getString(R.string.request_access_successful_message));
        JsonObject mail;
        synchronized (backend) {
            // The newest mail is the last entry in the outbox.
            mail = backend.store().outbox.get(backend.store().outbox.size() - 1);
        }
        assertEquals("contact_planner", mail.get("type").getAsString());
        assertEquals(103, mail.get("event_id").getAsLong());
        assertEquals("ada@example.com", mail.get("email").getAsString());
        // Asking for access adds no attendee record for the user.
        assertNull(attendee(103));
    }

    @Test
    public void aWrongPassphraseShowsTheServersMessageAndAnAlreadyJoinedAnswerOpensTheEvent() {
        // A wrong passphrase must leave the user outside the event.
        openOverview("Open Data Meetup");
        joinWith("open sesame");
        runner.untilShown("The passphrase is incorrect.");
        assertNull(attendee(102));
        // No landing fragment means the app stayed on the overview.
        assertNull(AppRunner.fragment(home, EventLandingFragment.class));

        // joined meanwhile elsewhere: the server answers 2412 whatever the passphrase
        JsonObject attendee = new JsonObject();
        attendee.addProperty("id", 9102);
        attendee.addProperty("_event_id", 102);
        attendee.addProperty("_user_id", 1);
        attendee.addProperty("component_id", 1103);
        attendee.add("badges", new JsonArray());
        // Adds the user's attendee record for event 102 directly, as if the join had already
        // happened.
        synchronized (backend) { // the server's threads use the store under this lock
            backend.store().table("attendees").put(9102L, attendee);
        }
        joinWith("anything");
        // With that answer the app opens the event's landing, here showing its agenda component.
        runner.until(() -> AppRunner.fragment(home, EventLandingFragment.class) != null);
        runner.untilShown("Talks");
        assertNotNull(attendee(102));
    }

    /**
     * Launches signed in and taps the named event, waiting until its overview offers Join.
     */
    private void openOverview(String name) {
        runner.launch();
        home = runner.until(HomeActivity.class);
        runner.untilShown(name);
        runner.click(root(), name);
        runner.untilShown("Join event");
    }

    /**
     * Taps Join, waits for the passphrase dialog by its title, types the passphrase and confirms
     * it.
     */
    private void joinWith(String passphrase) {
        runner.click(root(), "Join event");
        String title = home.getString(R.string.events_passphrase_title);
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.view(dialog.getWindow().getDecorView(), EditText.class).setText(passphrase);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the first attendee record for this event and user 1, or null when there is none.
     */
    private JsonObject attendee(long eventId) {
        synchronized (backend) {
            for (JsonObject attendee : backend.store().table("attendees").values()) {
                if (attendee.get("_event_id").getAsLong() == eventId && attendee.get("_user_id").getAsLong() == 1) {
                    return attendee;
                }
            }
            return null;
        }
    }

    private View root() {
        return home.getWindow().getDecorView();
    }
}
