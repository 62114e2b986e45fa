/*
 * Checks an event's landing: its component grid, its loading progress, its what's-up cards and its
 * search, always through the running app and the backend's store tables. Every test except the
 * progress one reaches the landing through openLanding, which launches the app, taps the event and
 * presses the overview's open button. Each test then works one part of the landing and checks the
 * screens it opens, the local database or the store records that the taps changed. Store changes
 * made while the app may be using the store are made under the backend's lock.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.PopupMenu;
import android.view.View;
import android.widget.TextView;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ReferItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.maps.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.regions.RegionListFragment;
import com.zalviren.carbon.view.home.pages.events.social.SocialAccountListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.events.webitem.WebItemFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import io.realm.Realm;

/**
 * An event's landing page, its component grid, its what's-up cards and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLandingTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;
    private HomeActivity home;

    /**
     * Every test here starts with a stored session, so the app launches signed in.
     */
    @Before
    public void setUp() {
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
    }

    @Test
    public void theLandingLoadsTheEventAndEachComponentOpensItsScreen() {
        openLanding("Carbon Summit");
        try (Realm realm = Realm.getDefaultInstance()) {
            // Loading the landing marks event 101 as loaded and stores its sessions and attendees
            // locally.
            assertTrue(realm.where(Event.class).equalTo("id", 101L).findFirst().isSuccessfullyLoaded());
            assertEquals(8, realm.where(Session.class).equalTo("componentId", 1002L).findAll().size());
            assertEquals(13, realm.where(Attendee.class).equalTo("componentId", 1003L).findAll().size());
        }
        // A LinkedHashMap keeps the components in the order they are tapped; Speakers and Sponsors
        // both open a CustomListFragment.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("About", EventOverviewFragment.class);
        screens.put("Agenda", AgendaFragment.class);
        screens.put("Attendees", AttendeeListFragment.class);
        screens.put("News", AnnouncementActivity.class);
        screens.put("Follow us", SocialAccountListFragment.class);
        screens.put("Speakers", CustomListFragment.class);
        screens.put("Wall", WallActivity.class);
        screens.put("Sponsors", CustomListFragment.class);
        screens.put("Live stream", WebItemFragment.class);
        screens.put("Venue map", MapListFragment.class);
        screens.put("Rooms", RegionListFragment.class);
        screens.put("My badge", QrToolbarFragment.class);
        RecyclerView grid = AppRunner.fragment(home, ComponentsFragment.class).getView().findViewById(R.id.recycler_components);
        List<String> names = new ArrayList<>();
        for (Object component : ((BaseRecyclerAdapter<?, ?>) grid.getAdapter()).getItemList()) {
            names.add(((Component) component).getName());
        }
        // The grid has 13 components, but only the 12 in the map are opened.
        assertEquals(13, names.size());
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            int position = names.indexOf(screen.getKey());
            // The tile may lie off screen; scrolling and letting the looper run lays it out,
            // otherwise the holder lookup below returns null.
            grid.scrollToPosition(position);
            runner.run(100);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Some components open an activity and others a fragment in the home activity, and
            // each kind is closed in its own way.
            if (Activity.class.isAssignableFrom(screen.getValue())) {
                Activity opened = runner.until(() -> screen.getValue().isInstance(runner.top()));
                opened.finish();
                // Waits until the home activity is on top again before the next tap.
                runner.until(() -> runner.top() == home);
            } else {
                @SuppressWarnings("unchecked")
                Class<? extends Fragment> type = (Class<? extends Fragment>) screen.getValue();
                runner.until(() -> AppRunner.fragment(home, type) != null);
                home.onBackPressed();
                // Waits for the fragment to go, so the next check of its type does not find the
                // old one.
                runner.until(() -> AppRunner.fragment(home, type) == null);
            }
        }

        // leaving the event brings the Events tab back
        root().findViewById(R.id.image_event_landing_close).performClick();
        runner.until(() -> AppRunner.fragment(home, EventsFragment.class) != null);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Closing clears isInside on every event.
            assertEquals(0, realm.where(Event.class).equalTo("isInside", true).findAll().size());
        }
    }

    @Test
    public void loadingReportsItsStepsThenTheWeightedComponentsAndNeedsComponents() {
        runner.launch();
        home = runner.until(HomeActivity.class);
        // Progress reports go to a synchronized list, since the test thread reads it while the
        // loader may still add to it.
        List<EventProgress> progress = Collections.synchronizedList(new ArrayList<>());
        List<Event> loaded = new ArrayList<>();
        // Calls the loader directly instead of through the landing, so every progress report can
        // be captured.
        HomeActivity.getHomeControllerComponent().eventInteractor()
                .loadEventCompletely(101, new OnAsyncSetter<EventProgress>() {
                    @Override
                    public void onObjectResult(EventProgress eventProgress) {
                        progress.add(eventProgress);
                    }
                }).subscribe(event -> loaded.add(event));
        runner.until(() -> !loaded.isEmpty());
        // the components, then the event, then each component's content (13, types 2, 6 and 8 count twice)
        assertEquals(15, progress.size());
        // The first two reports are steps 2 and 3; the other 13 each carry the event's name and a
        // percentage.
        assertEquals(2, progress.get(0).getStep());
        assertEquals(3, progress.get(1).getStep());
        List<Integer> percents = new ArrayList<>();
        for (EventProgress component : progress.subList(2, 15)) {
            assertEquals("Carbon Summit", component.getEventName());
            percents.add(component.getProgress());
        }
        // The largest percentage reached is exactly 100.
        assertEquals(100, (int) Collections.max(percents));

        // an event without components does not load: its landing says so
        synchronized (backend) {
            // Removes every component of event 104, so that event has nothing to load.
            backend.store().table("components").values().removeIf(component -> component.get("event_id").getAsLong() == 104);
        }
        runner.click(root(), "Winter Hack Night");
        runner.untilShown(home.getString(R.string.events_overview_open));
        runner.click(root(), home.getString(R.string.events_overview_open));
        runner.untilShown(home.getString(R.string.events_landing_load_error));
    }

    @Test
    public void whatsUpShowsAPersonAnAnnouncementASponsorAndTheReferCard() {
        // a large event: more than 30 other attendees bring the refer card
        for (long id = 9001; id <= 9031; id++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("first_name", "Guest");
            user.addProperty("last_name", String.valueOf(id));
            user.addProperty("email", id + "@example.com");
            user.add("accounts", new JsonArray());
            // Each user is stored before the attendee that refers to it.
            backend.store().table("users").put(id, user);
            JsonObject attendee = new JsonObject();
            attendee.addProperty("id", id);
            attendee.addProperty("_event_id", 101);
            attendee.addProperty("_user_id", id);
            attendee.addProperty("component_id", 1003);
            attendee.addProperty("is_banned", false);
            attendee.add("badges", new JsonArray());
            backend.store().table("attendees").put(id, attendee);
        }
        openLanding("Carbon Summit");
        WhatsUpFragment whatsUp = AppRunner.fragment(home, WhatsUpFragment.class);
        RecyclerView cards = whatsUp.getView().findViewById(R.id.recycler_whats_up);
        List<WhatsUpItem> items = new ArrayList<>();
        // The cards arrive asynchronously, so the list is rebuilt on each poll until it has items.
        runner.until(() -> {
            items.clear();
            for (Object item : ((BaseRecyclerAdapter<?, ?>) cards.getAdapter()).getItemList()) {
                items.add((WhatsUpItem) item);
            }
            return !items.isEmpty();
        });
        List<Integer> types = new ArrayList<>();
        Attendee person = null;
        // Keeps the last person card, an Attendee item, for the connect step below.
        for (WhatsUpItem item : items) {
            types.add(item.getWhatsUpType());
            if (item instanceof Attendee) {
                person = (Attendee) item;
            }
        }
        // Types 2, 3 and 4 must all appear among the cards.
        assertTrue(types.toString(), types.containsAll(Arrays.asList(2, 3, 4)));
        // The refer card comes last; with the added guests its count is 2.
        assertEquals(2, ((ReferItem) items.get(items.size() - 1)).getReferCount());

        // the person's button asks to connect
        int position = items.indexOf(person);
        // The card is scrolled into view and laid out before its button is found.
        cards.scrollToPosition(position);
        runner.run(100);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button_whats_up_action).performClick();
        // The person's user id, read before the tap, is what the new connection must point to.
        long userId = person.getUser().getId();
        runner.until(() -> {
            synchronized (backend) { // the server's threads change the store under this lock
                return backend.store().table("connections").values().stream().anyMatch(connection ->
                        connection.get("source_id").getAsLong() == 1 && connection.get("target_id").getAsLong() == userId);
            }
        });
        // and the card says so
        runner.until(() -> {
            // The holder is looked up again on each poll, since the card may be rebound after the
            // change.
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
            return card != null && home.getString(R.string.events_pending)
                    .equals(((TextView) card.itemView.findViewById(R.id.button_whats_up_action)).getText().toString());
        });
    }

    @Test
    public void theEventSearchFindsPeopleAndItemsFiltersThemAndKeepsTheQuery() {
        openLanding("Carbon Summit");
        root().findViewById(R.id.image_event_landing_search).performClick();
        runner.until(() -> AppRunner.fragment(home, GlobalSearchToolbarFragment.class) != null);
        GlobalSearchToolbarFragment search = AppRunner.fragment(home, GlobalSearchToolbarFragment.class);
        // Submits the query, so the search runs at once.
        AppRunner.view(search.getView(), SearchView.class).setQuery("ben", true);
        RecyclerView results = search.getView().findViewById(R.id.recycler_global_search_list);
        // Results are grouped under a header per component, and here the same person appears under
        // both Attendees and Speakers.
        runner.until(() -> found(results).equals(Arrays.asList("Attendees", "Ben Okafor", "Speakers", "Ben Okafor")));

        search.getView().findViewById(R.id.image_filter).performClick();
        PopupMenu filter = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener directly with the item whose id is 3, which leaves only
        // the Attendees group.
        shadowOf(filter).getOnMenuItemClickListener().onMenuItemClick(filter.getMenu().findItem(3));
        runner.until(() -> found(results).equals(Arrays.asList("Attendees", "Ben Okafor")));

        AppRunner.view(search.getView(), SearchView.class).setQuery("", false);
        // With the query cleared, the search history shows the earlier query.
        runner.untilShown("ben");
        try (Realm realm = Realm.getDefaultInstance()) {
            // The query is saved for event 101 in the local database.
            assertEquals("ben", realm.where(SearchHistory.class).equalTo("eventId", 101L).findFirst().getQuery());
        }
    }

    /**
     * The headers' and found items' names.
     */
    private static List<String> found(RecyclerView results) {
        // Other item types add nothing, so the list holds only these four kinds.
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseRecyclerAdapter<?, ?>) results.getAdapter()).getItemList()) {
            if (item instanceof Header) {
                names.add(((Header) item).getName());
            } else if (item instanceof Attendee) {
                names.add(((Attendee) item).getUser().getFirstName() + " " + ((Attendee) item).getUser().getLastName());
            } else if (item instanceof Item) {
                names.add(((Item) item).getName());
            } else if (item instanceof Session) {
                names.add(((Session) item).getName());
            }
        }
        return names;
    }

    private void openLanding(String name) {
        runner.launch();
        home = runner.until(HomeActivity.class);
        // The event's name must be on screen before it can be tapped.
        runner.untilShown(name);
        runner.click(root(), name);
        runner.untilShown(home.getString(R.string.events_overview_open));
        // Pressing open moves from the overview to the landing; the component grid's fragment
        // marks it as loaded.
        runner.click(root(), home.getString(R.string.events_overview_open));
        runner.until(() -> AppRunner.fragment(home, ComponentsFragment.class) != null);
    }

    /**
     * The home window's decor view, the root for text lookups and clicks.
     */
    private View root() {
        return home.getWindow().getDecorView();
    }
}
