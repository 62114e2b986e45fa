/*
 * Drives the attendees screen of one event through the running app and checks both the screen and
 * the records the backend's store tables hold afterwards. openAttendees signs in, walks from the
 * events list to the Attendees component and returns its adapter, keeping the activity and the
 * list in fields for the later steps. rows turns the adapter's shown items into short strings so a
 * whole list can be compared at once, search narrows the list to a single row, and connection
 * looks a request up in the store. Each test builds on one opened list: it sorts, filters and
 * searches it, then taps its buttons and checks what changed.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.adapter.AttendeeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * The attendees component of event 101 (Carbon Summit), opened from Home's events list and
 * the event's landing: paged list, sort, badge filter, search, connect, remove, contact.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListTest {

    /**
     * Drives launches, taps and polling waits; every until call below repeats its check until it
     * holds.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * The backend whose store tables the tests read and change directly, for example to find
     * connection records or sent mail.
     */
    private final BackendStandIn backend = AppRunner.backend();
    /**
     * Stays null until the first openAttendees call; a later call finds it set and only taps
     * Attendees again from the landing that is already open.
     */
    private HomeActivity home;
    /**
     * The attendee list last opened, reread by each openAttendees call because reopening the
     * component makes a new list view.
     */
    private RecyclerView recycler;

    /**
     * My events → Carbon Summit → open → the Attendees component, until both pages are listed.
     */
    private AttendeeListAdapter openAttendees() {
        // The first call of a test signs in, launches and opens the event's landing; only then is
        // the Attendees component on screen.
        if (home == null) {
            AppRunner.storeSession(backend, "ada@example.com");
            runner.launch();
            home = runner.until(HomeActivity.class);
            runner.click(home.findViewById(R.id.view_pager_events), "Carbon Summit");
            // The open button appears only after the overview loads, so the click must wait for
            // it.
            runner.until(() -> home.findViewById(R.id.button_event_overview_open) != null);
            home.findViewById(R.id.button_event_overview_open).performClick();
        }
        runner.click(home.findViewById(R.id.frame_event_landing_components), "Attendees");
        // The component's screen is added after the tap, so the list view is looked up only once
        // it exists.
        runner.until(() -> home.findViewById(R.id.recycler_attendee_list) != null);
        recycler = home.findViewById(R.id.recycler_attendee_list);
        AttendeeListAdapter adapter = (AttendeeListAdapter) recycler.getAdapter();
        // The whole item list also holds the header rows, so more than 13 entries means the
        // attendees and their headers are both in place, not just the first part.
        runner.until(() -> adapter.getWholeItemList().size() > 13);
        return adapter;
    }

    /**
     * The rows the list shows: "#x" for a header, else the first name.
     */
    private static List<String> rows(AttendeeListAdapter adapter) {
        // Reads getItemList, the rows left after sorting, filtering and searching, not the whole
        // list.
        List<String> rows = new ArrayList<>();
        for (Attendee attendee : adapter.getItemList()) {
            // A header row keeps its letter in its user's last name, so a type-1 item becomes "#"
            // plus that value.
            rows.add(attendee.getListItemType() == 1 ? "#" + attendee.getUser().getLastName() : attendee.getUser().getFirstName());
        }
        return rows;
    }

    /**
     * Types a name in the search box, until that one attendee is listed.
     */
    private void search(String query) {
        ((SearchView) home.findViewById(R.id.search_view)).setQuery(query, false);
        // The query must match exactly one attendee; a query matching several rows never meets
        // this condition.
        runner.until(() -> recycler.getAdapter().getItemCount() == 1 && AppRunner.texts(recycler).get(0).contains(query));
    }

    /**
     * Finds a request by direction, so connection(1, 6) is a request from user 1 to user 6 and
     * connection(4, 1) one sent to user 1. The scan returns the first matching record, or null if
     * none.
     */
    private JsonObject connection(long source, long target) {
        for (JsonObject connection : backend.store().table("connections").values()) {
            if (connection.get("source_id").getAsLong() == source && connection.get("target_id").getAsLong() == target) {
                return connection;
            }
        }
        return null;
    }

    @Test
    public void theEventsAttendeesAreListedAndActedOn() {
        // One opened list serves for all the steps below, each starting with a new search.
        AttendeeListAdapter adapter = openAttendees();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Checks the 13 attendees of component 1003 also reached the local database, apart
            // from what the adapter shows.
            assertEquals(13, realm.where(Attendee.class).equalTo("componentId", 1003L).findAll().size());
        }
        // The default order groups by last-name initial, with the signed-in user first under "#Me"
        // whatever the name.
        assertEquals(Arrays.asList("#Me", "Ada", "#b", "Jonas", "Liam", "#c", "Maya", "#d", "Ines", "#h", "Farid",
                "#m", "Chloe", "#o", "Ben", "#p", "Gina", "Dev", "#r", "Elena", "#s", "Kira", "#w", "Hugo"), rows(adapter));

        search("Farid");
        runner.click(recycler, "Connect");
        // The button's tap first makes a pending record on the backend; the label is checked only
        // after that.
        runner.until(() -> connection(1, 6) != null && "pending".equals(connection(1, 6).get("status").getAsString()));
        runner.until(() -> AppRunner.texts(recycler).contains("Requested"));
        // his profile in the user dialog, whose action takes the request back
        runner.click(recycler, "Farid Haddad");
        // The name opens a profile dialog rather than a new screen.
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View profile = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(profile).containsAll(Arrays.asList("Farid Haddad", "Data engineer")));
        runner.click(profile, "Cancel request");
        // Cancelling removes the request record rather than changing its status.
        runner.until(() -> connection(1, 6) == null);
        runner.until(() -> AppRunner.texts(recycler).contains("Connect"));

        search("Gina");
        runner.click(recycler, "Contact");
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The contact dialog; its first EditText takes the message and the positive button sends
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("See you at the keynote?");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The send is asynchronous, so the mail is read only once the outbox has an entry.
        runner.until(() -> !backend.store().outbox.isEmpty());
        JsonObject mail = backend.store().outbox.get(0);
        assertEquals("contact_attendee", mail.get("type").getAsString());
        // The mail goes to the searched attendee's user id, 11.
        assertEquals(11, mail.get("to_user_id").getAsLong());
        assertEquals("See you at the keynote?", mail.get("message").getAsString());

        search("Ben");
        runner.click(recycler, "Ben Okafor");
        // Tapping this attendee's name opens the connection detail screen inside the home
        // activity, and the wait ends when that screen shows his email address.
        runner.until(() -> AppRunner.fragments(home).contains(ConnectionDetailToolbarFragment.class.getSimpleName()));
        runner.until(() -> AppRunner.texts(home.findViewById(R.id.frame_connection_detail_outer)).contains("ben@example.com"));
    }

    @Test
    public void theChosenOrderAndBadgesHoldAndAreKeptForTheComponent() {
        AttendeeListAdapter adapter = openAttendees();
        // The sort sheet marks the order in use with a bullet, so this checks the default before
        // changing it.
        home.findViewById(R.id.image_sort).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(sheet).contains("• Last name"));
        runner.click(sheet, "First name");
        // Sorted by first name, each header now holds a first-name initial and every attendee has
        // its own letter.
        runner.until(() -> rows(adapter).equals(Arrays.asList("#Me", "Ada", "#b", "Ben", "#c", "Chloe", "#d", "Dev",
                "#e", "Elena", "#f", "Farid", "#g", "Gina", "#h", "Hugo", "#i", "Ines", "#j", "Jonas", "#k", "Kira",
                "#l", "Liam", "#m", "Maya")));

        home.findViewById(R.id.image_filter).performClick();
        // The filter is a popup window, not a dialog, so it is found through the application's
        // latest popup.
        runner.until(() -> popup() != null && popup().isShowing());
        View filter = popup().getContentView();
        assertTrue(AppRunner.texts(filter).containsAll(Arrays.asList("Attendees (13)", "Speaker", "Staff", "VIP", "No Groups")));
        runner.click(filter, "No Groups");
        // Each tap updates the count in the popup before OK applies it: 13, then 4, then 2, which
        // matches the two rows listed after OK.
        runner.until(() -> AppRunner.texts(filter).contains("Attendees (4)"));
        runner.click(filter, "Speaker");
        runner.until(() -> AppRunner.texts(filter).contains("Attendees (2)"));
        runner.click(filter, "OK");
        runner.until(() -> rows(adapter).equals(Arrays.asList("#Me", "Ada", "#e", "Elena")));

        // search within the filtered ones: Chloe is a speaker
        ((SearchView) home.findViewById(R.id.search_view)).setQuery("Chloe", false);
        // An empty result shows this text instead of rows.
        runner.untilShown("There is nothing in Attendees yet.");
        ((SearchView) home.findViewById(R.id.search_view)).setQuery("", false);

        // Opened again, the component keeps its order and its badges.
        home.onBackPressed();
        // Waits until the attendee screen is gone before reopening, so the reopened list is a new
        // one.
        runner.until(() -> home.findViewById(R.id.recycler_attendee_list) == null);
        AttendeeListAdapter again = openAttendees();
        // The reopened list comes back with both the first-name order and the badge filter it had
        // before.
        runner.until(() -> rows(again).equals(Arrays.asList("#Me", "Ada", "#e", "Elena")));
        home.findViewById(R.id.image_sort).performClick();
        runner.run(100); // ButterKnife enables clicks again (a static flag) on the main looper
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("• First name"));
    }

    @Test
    public void eachActionMovesTheConnectionToItsNextState() {
        // Each step searches one attendee whose connection starts in a different state and taps
        // the button that state shows.
        openAttendees();
        search("Patel");
        runner.click(recycler, "Accept");
        // An incoming request from user 4 is accepted in place: the record stays and its status
        // changes.
        runner.until(() -> "accepted".equals(connection(4, 1).get("status").getAsString()));
        runner.until(() -> AppRunner.texts(recycler).contains("Connected"));

        search("Elena");
        runner.click(recycler, "Requested");
        // Tapping Requested withdraws the request, deleting the record.
        runner.until(() -> connection(1, 5) == null);
        runner.until(() -> AppRunner.texts(recycler).contains("Connect"));

        search("Ben");
        runner.click(recycler, "Connected");
        // Tapping Connected also deletes the record, leaving this attendee unconnected.
        runner.until(() -> connection(1, 2) == null);
        runner.until(() -> AppRunner.texts(recycler).contains("Connect"));

        // A ghost is contacted, never connected; an empty message is not sent.
        search("Hugo");
        runner.click(recycler, "Contact");
        runner.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing send with nothing typed shows this error and sends nothing.
        runner.untilShown(home.getString(R.string.contact_no_input_error));
        assertTrue(backend.store().outbox.isEmpty());
        assertNull(connection(1, 12));
    }

    /**
     * The most recent popup window Robolectric has seen shown by the app, or null before any.
     */
    private static PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Searches the view tree depth first, parent before children, and returns the first view of
     * the given type, or null if there is none.
     */
    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
