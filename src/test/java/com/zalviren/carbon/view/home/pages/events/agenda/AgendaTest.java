/*
 * Checks the schedule component of event 101: the day strip, sessions grouped under start-time
 * headers, and joining, leaving or being refused. setUp seeds three extra talks tomorrow, opens
 * the Agenda component and waits for today's first session. Rows are read through Landing.rows.
 * The tests check joins in the store's "sessions" table, where Ada's attendee id is in
 * attendee_ids. All dates and times are worked out in the event's zone, so day labels and the
 * tests' day taps agree.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.pages.events.Landing;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The schedule component of event 101 (days, sessions under their start times, join).
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * The event's zone; "today", day labels and the seeded noon all use it, not the device's zone.
     */
    private static final DateTimeZone BERLIN = DateTimeZone.forID("Europe/Berlin");

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppRunner.backend();
        // three talks at one time tomorrow: the schedule has two pages (Closing keynote is on the second)
        long noon = DateTime.now(BERLIN).plusDays(1).withTime(12, 0, 0, 0).getMillis() / 1000;
        // Inserted in order 3, 1, 2 with ids 9003, 9001 and 9002, so the list's order must come
        // from order_value, not from insertion.
        for (int order : new int[]{3, 1, 2}) {
            // A shared template: component 1002, event 101, track 201, open check-in, no
            // attendees.
            JsonObject talk = new Gson().fromJson("{component_id: 1002, _event_id: 101, check_in_status: open, capacity: 0,"
                    + " tracks: [201], regions: [], item_ids: [], attendee_ids: []}", JsonObject.class);
            talk.addProperty("id", 9000 + order);
            talk.addProperty("name", "Lightning talk " + order);
            talk.addProperty("order_value", order);
            // Times are in epoch seconds; end is 600 seconds later, so each row reads "12:00 -
            // 12:10".
            talk.addProperty("start_time", noon);
            talk.addProperty("end_time", noon + 600);
            // The table key matches the id set above, for example 9001 for talk 1.
            backend.store().table("sessions").put(9000L + order, talk);
        }
        // Seeding comes before openComponent, so the schedule loads with the talks already
        // present.
        Landing.openComponent(runner, backend, "Agenda");
        // Design systems is today's first session; seeing it means the schedule has loaded.
        runner.until(() -> Landing.shows(runner, "Design systems"));
    }

    @Test
    public void todaysSessionsShowAndOneIsJoinedThenLeftInItsDetail() {
        // the days with sessions, in the event's zone; today's are shown
        DateTime today = DateTime.now(BERLIN);
        RecyclerView calendar = Landing.screen(runner).findViewById(R.id.recycler_calendar);
        // The strip has one row per day with sessions: yesterday, today and tomorrow, each as
        // day() formats it.
        assertEquals(Arrays.asList(day(today.minusDays(1)), day(today), day(today.plusDays(1))), Landing.rows(calendar));
        // A time header row sits before each group, then one row per session: time span, name,
        // track and the join word.
        assertEquals(Arrays.asList("09:00", "09:00 - 10:00, Design systems, Keynotes, Join",
                "11:00", "11:00 - 12:00, Hands-on: maps and regions, Workshops, Join",
                "14:00", "14:00 - 15:30, Panel: privacy, Keynotes, Join"), sessions());

        // Clicks the row's join word directly; tapping the row itself would open the session's
        // detail instead.
        Landing.row(runner, "Design systems").findViewById(R.id.text_join).performClick();
        runner.until(() -> sessions().contains("09:00 - 10:00, Design systems, Keynotes, Joined"));
        // Session 604 is Design systems; the store must now list Ada among its attendees.
        assertTrue(adaJoined(604));

        Landing.tap(runner, "Design systems");
        runner.until(() -> Landing.shows(runner, "Tokens to components."));
        TextView join = Landing.screen(runner).findViewById(R.id.button_join);
        // The detail's button offers leaving, because Ada joined from the list just before.
        assertEquals("Leave", join.getText().toString());
        join.performClick();
        // The same button view changes its text in place once the leave has gone through.
        runner.until(() -> "Join".contentEquals(join.getText()));
        assertFalse(adaJoined(604));
    }

    @Test
    public void eachDayListsItsOwnSessionsAndARefusedJoinShowsTheServersWords() {
        // Day tiles are found by their "d MMM" label, for example "3 Mar".
        Landing.tap(runner, DateTime.now(BERLIN).minusDays(1).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Opening keynote"));
        // Ada attended these two in the seed
        assertEquals(Arrays.asList("09:00", "09:00 - 10:00, Opening keynote, Keynotes, Joined",
                "10:30", "10:30 - 12:00, Realtime data workshop, Workshops, Joined",
                "14:00", "14:00 - 15:00, Mobile offline-first, Keynotes, Join"), sessions());

        Landing.tap(runner, DateTime.now(BERLIN).plusDays(1).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Closing keynote"));
        // one header for the three talks, in their order
        assertEquals(Arrays.asList("09:30", "09:30 - 10:30, Scaling chat, Workshops, Join",
                "12:00", "12:00 - 12:10, Lightning talk 1, Keynotes, Join", "12:00 - 12:10, Lightning talk 2, Keynotes, Join",
                "12:00 - 12:10, Lightning talk 3, Keynotes, Join",
                "16:00", "16:00 - 17:00, Closing keynote, Keynotes, Join"), sessions());
        // Closing keynote's join is refused with the closed message, and its row keeps "Join".
        assertRefused("Closing keynote", "Session closed", "This session is closed.", "16:00 - 17:00, Closing keynote, Keynotes, Join");

        Landing.tap(runner, DateTime.now(BERLIN).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Hands-on: maps and regions"));
        assertRefused("Hands-on: maps and regions", "Session full", "This session is full.", "11:00 - 12:00, Hands-on: maps and regions, Workshops, Join");
        // Neither refused join reached the store for sessions 605 and 608.
        assertFalse(adaJoined(605) || adaJoined(608));
    }

    /**
     * The join word of the session's row shows the server's refusal; the row stays unjoined.
     */
    private void assertRefused(String session, String title, String message, String row) {
        // The join word is clicked in the row; the server's refusal comes back as a dialog with
        // its title and message.
        Landing.row(runner, session).findViewById(R.id.text_join).performClick();
        runner.until(() -> Landing.dialogShows(title, message));
        ShadowDialog.getLatestDialog().dismiss();
        // After dismissing, runner.run(1000) gives the screen time to settle before the row is
        // checked.
        runner.run(1000);
        // The failure message carries the current rows, so a mismatch shows what was listed.
        assertTrue(sessions().toString(), sessions().contains(row));
    }

    private static String day(DateTime date) {
        // For example "Tue, 3 Mar": weekday, then day and month, as the calendar rows read.
        return date.toString("EEE") + ", " + date.toString("d MMM");
    }

    private List<String> sessions() {
        return Landing.rows(Landing.screen(runner).findViewById(R.id.recycler_view));
    }

    private boolean adaJoined(long sessionId) {
        // Ada is joined if her event-101 attendee id is in the session's attendee_ids; a session
        // id absent from the table throws.
        return backend.store().table("sessions").get(sessionId).getAsJsonArray("attendee_ids")
                .contains(new JsonPrimitive(Landing.adaAttendeeId(backend)));
    }
}
