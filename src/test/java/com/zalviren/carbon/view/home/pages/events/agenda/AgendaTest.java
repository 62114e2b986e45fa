package com.zalviren.carbon.view.home.pages.events.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
 * J23: the schedule component of event 101 (days, sessions under their start times, join).
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppRunner.backend();
        Landing.openComponent(runner, backend, "Agenda");
        runner.until(() -> Landing.shows(runner, "Design systems"));
    }

    @Test
    public void todaysSessionsShowAndOneIsJoinedThenLeftInItsDetail() {
        // the days with sessions, in the event's zone; today's are shown
        DateTime today = DateTime.now(DateTimeZone.forID("Europe/Berlin"));
        RecyclerView calendar = Landing.screen(runner).findViewById(R.id.recycler_calendar);
        assertEquals(Arrays.asList(day(today.minusDays(1)), day(today), day(today.plusDays(1))), Landing.rows(calendar));
        assertEquals(Arrays.asList("09:00", "09:00 - 10:00, Design systems, Keynotes, Join",
                "11:00", "11:00 - 12:00, Hands-on: maps and regions, Workshops, Join",
                "14:00", "14:00 - 15:30, Panel: privacy, Keynotes, Join"), sessions());

        Landing.row(runner, "Design systems").findViewById(R.id.text_join).performClick();
        runner.until(() -> sessions().contains("09:00 - 10:00, Design systems, Keynotes, Joined"));
        assertTrue(attendeeIds(604).contains(new JsonPrimitive(Landing.adaAttendeeId(backend))));

        Landing.tap(runner, "Design systems");
        runner.until(() -> Landing.shows(runner, "Tokens to components."));
        TextView join = Landing.screen(runner).findViewById(R.id.button_join);
        assertEquals("Leave", join.getText().toString());
        join.performClick();
        runner.until(() -> "Join".contentEquals(join.getText()));
        assertFalse(attendeeIds(604).contains(new JsonPrimitive(Landing.adaAttendeeId(backend))));
    }

    @Test
    public void eachDayListsItsOwnSessionsAndARefusedJoinShowsTheServersWords() {
        DateTimeZone berlin = DateTimeZone.forID("Europe/Berlin");
        Landing.tap(runner, DateTime.now(berlin).minusDays(1).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Opening keynote"));
        // Ada attended these two in the seed
        assertEquals(Arrays.asList("09:00", "09:00 - 10:00, Opening keynote, Keynotes, Joined",
                "10:30", "10:30 - 12:00, Realtime data workshop, Workshops, Joined",
                "14:00", "14:00 - 15:00, Mobile offline-first, Keynotes, Join"), sessions());

        Landing.tap(runner, DateTime.now(berlin).plusDays(1).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Closing keynote"));
        assertEquals(Arrays.asList("09:30", "09:30 - 10:30, Scaling chat, Workshops, Join",
                "16:00", "16:00 - 17:00, Closing keynote, Keynotes, Join"), sessions());
        assertRefused("Closing keynote", "Session closed", "This session is closed.");

        Landing.tap(runner, DateTime.now(berlin).toString("d MMM"));
        runner.until(() -> Landing.shows(runner, "Hands-on: maps and regions"));
        assertRefused("Hands-on: maps and regions", "Session full", "This session is full.");
        assertEquals(2, attendeeIds(605).size());
    }

    private void assertRefused(String session, String title, String message) {
        Dialog before = ShadowDialog.getLatestDialog();
        Landing.row(runner, session).findViewById(R.id.text_join).performClick();
        runner.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(title, message)));
        ShadowDialog.getLatestDialog().dismiss();
        runner.run(1000);
        assertTrue(sessions().toString(), sessions().stream().anyMatch(row -> row.endsWith(session + ", " + trackOf(session) + ", Join")));
    }

    private static String day(DateTime date) {
        return date.toString("EEE") + ", " + date.toString("d MMM");
    }

    private static String trackOf(String session) {
        return session.startsWith("Hands-on") ? "Workshops" : "Keynotes";
    }

    private List<String> sessions() {
        return Landing.rows(Landing.screen(runner).findViewById(R.id.recycler_view));
    }

    private JsonArray attendeeIds(long sessionId) {
        return backend.store().table("sessions").get(sessionId).getAsJsonArray("attendee_ids");
    }
}
