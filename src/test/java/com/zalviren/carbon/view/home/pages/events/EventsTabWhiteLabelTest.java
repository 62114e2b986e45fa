/*
 * Runs the white-label build, where the splash loads the app's events. Home's Events tab then has
 * upcoming and past lists and no "my events" tab. The test launches signed in as Ada and reads
 * both lists through EventsTabTest's helpers. It then joins a past event from its detail screen.
 * Under the backend's lock, it checks that an attendee record now exists in the store for that
 * event and user.
 */
package com.zalviren.carbon.view.home.pages.events;

import static com.zalviren.carbon.view.home.pages.events.EventsTabTest.list;
import static com.zalviren.carbon.view.home.pages.events.EventsTabTest.names;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The events lists in the white-label build (pom.xml, profile whitelabel): the splash loads the app's events and
 * the Events tab splits them into upcoming and past.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTabWhiteLabelTest {

    private final AppRunner runner = new AppRunner();

    @Test
    public void theAppsEventsComeUpcomingSoonestFirstAndPastNewestFirstAndOneIsJoinedFromPast() {
        BackendStandIn backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        View root = home.getWindow().getDecorView();
        // No view shows the "my events" tab label in this build.
        assertFalse(AppRunner.texts(home).contains(home.getString(R.string.events_tab_my)));

        RecyclerView.Adapter<?> upcoming = list(AppRunner.fragment(home, UpcomingEventListFragment.class));
        RecyclerView.Adapter<?> past = list(AppRunner.fragment(home, PastEventListFragment.class));
        // Carbon Summit goes on since yesterday
        runner.until(() -> names(upcoming).equals(Arrays.asList("Carbon Summit", "Open Data Meetup", "Board Retreat")));
        // Past events come newest first: Design Workshop ended after Winter Hack Night.
        runner.until(() -> names(past).equals(Arrays.asList("Design Workshop", "Winter Hack Night")));

        // Switches to the past list by its label, since both lists share Home's window.
        runner.click(root, home.getString(R.string.search_past));
        runner.click(root, "Design Workshop");
        runner.untilShown("A day of sketching and prototyping.");
        runner.click(root, "Join event");
        // The landing opening is the sign that the join finished.
        runner.until(() -> AppRunner.fragment(home, EventLandingFragment.class) != null);
        synchronized (backend) { // the server's threads use the store under this lock
            // The new attendee record ties event 105, Design Workshop, to user 1, Ada.
            assertTrue(backend.store().table("attendees").values().stream()
                    .anyMatch(a -> a.get("_event_id").getAsLong() == 105 && a.get("_user_id").getAsLong() == 1));
        }
    }
}
