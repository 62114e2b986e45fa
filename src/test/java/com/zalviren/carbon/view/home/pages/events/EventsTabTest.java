/*
 * Checks the lists of Home's Events tab and the event search by reading the event names held in
 * each list fragment's adapter. Each test stores Ada's session, starts Home and looks up the
 * fragments; it then waits for names to match. Some tests also check the Realm records that hold
 * the lists. The package-level helpers list and names are reused by the white-label test in the
 * same package.
 */
package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * The lists of Home's Events tab and the event search (the white-label
 * build's lists: EventsTabWhiteLabelTest).
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTabTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // Runs before each test, so every test launches signed in against a fresh backend.
        backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
    }

    @Test
    public void myEventsComeInStartOrderAndFollowTheirRealmRecord() {
        HomeActivity home = startHome();
        // The adapter is taken once, before joining, so the later wait proves this same shown list
        // picks up the change.
        RecyclerView.Adapter<?> myEvents = list(AppRunner.fragment(home, MyEventListFragment.class));
        // Ada's events in start order: the earlier Winter Hack Night comes before Carbon Summit.
        runner.until(() -> names(myEvents).equals(Arrays.asList("Winter Hack Night", "Carbon Summit")));

        // joining from the featured tab changes RealmMyEvents while the list is still shown
        runner.click(home.getWindow().getDecorView(), "Open Data Meetup");
        runner.untilShown("Join event");
        runner.click(home.getWindow().getDecorView(), "Join event");
        // Takes the title from resources, so the match follows the app's string rather than a copy
        // of it.
        String title = home.getString(R.string.events_passphrase_title);
        // The join opens a passphrase dialog; the wait checks the latest dialog is up and shows
        // that title.
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.view(dialog.getWindow().getDecorView(), EditText.class).setText("opensesame");
        // Submitting the passphrase is what makes the join reach the backend.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        runner.until(() -> names(myEvents).contains("Open Data Meetup"));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The newest RealmMyEvents record now holds three events, the two shown before plus
            // Open Data Meetup.
            assertEquals(3, realm.where(RealmMyEvents.class).findAll().last().getEvents().size());
        }
    }

    @Test
    public void featuredEventsAreListedAndKept() {
        HomeActivity home = startHome();
        RecyclerView.Adapter<?> featured = list(AppRunner.fragment(home, FeaturedEventListFragment.class));
        runner.until(() -> names(featured).equals(Arrays.asList("Carbon Summit", "Open Data Meetup")));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The newest RealmFeaturedEvents record holds the two featured events that were
            // listed.
            assertEquals(2, realm.where(RealmFeaturedEvents.class).findAll().last().getEvents().size());
        }
    }

    @Test
    public void voiceAndTypedQueriesShowTheirUpcomingAndPastResults() {
        HomeActivity home = startHome();
        // the voice search Home receives
        new Instrumentation().callActivityOnNewIntent(home,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "hack"));
        // The search intent swaps in SearchFragment; its child list fragments only exist after
        // that.
        runner.until(() -> AppRunner.fragment(home, SearchFragment.class) != null);
        RecyclerView.Adapter<?> upcoming = list(AppRunner.fragment(home, SearchUpcomingEventListFragment.class));
        RecyclerView.Adapter<?> past = list(AppRunner.fragment(home, SearchPastEventListFragment.class));
        // "hack" matches only Winter Hack Night, a past event, so the upcoming list stays empty.
        runner.until(() -> names(past).equals(Arrays.asList("Winter Hack Night")));
        assertTrue(names(upcoming).isEmpty());

        // Passing true submits the typed query as well as setting it.
        AppRunner.view(AppRunner.fragment(home, SearchFragment.class).getView(), SearchView.class).setQuery("meetup", true);
        runner.until(() -> names(upcoming).equals(Arrays.asList("Open Data Meetup")) && names(past).isEmpty());
        // With the past list empty, the empty-search string is shown somewhere in Home.
        assertTrue(AppRunner.texts(home).contains(home.getString(R.string.events_search_empty)));
    }

    private HomeActivity startHome() {
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        // Returns only after runner.run(500), so callers that look up Home's fragments do so after
        // that extra run.
        runner.run(500);
        return home;
    }

    /**
     * Every events list fragment uses recycler_event_list, so this works for each of them; the
     * fragment's view must already exist.
     */
    static RecyclerView.Adapter<?> list(Fragment fragment) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.recycler_event_list)).getAdapter();
    }

    /**
     * A null adapter gives an empty list, so a wait can poll before the list is attached; each
     * item is cast to Event.
     */
    static List<String> names(RecyclerView.Adapter<?> adapter) {
        List<String> names = new ArrayList<>();
        if (adapter != null) {
            for (Object event : ((BaseRecyclerAdapter<?, ?>) adapter).getItemList()) {
                names.add(((Event) event).getName());
            }
        }
        return names;
    }
}
