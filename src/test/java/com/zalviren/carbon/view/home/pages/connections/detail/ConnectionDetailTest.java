/*
 * Tests a connection's detail and a meeting's detail, both opened from Home's connections tab.
 * openBen signs in and launches the app only on its first call; later calls reuse home and only
 * tap the row again. Each test changes data through backend requests or direct writes to the
 * backend's tables, then checks the screen, the backend store, Realm, or the DeviceContacts
 * provider. The export tests register DeviceContacts under the contacts authority and grant both
 * contact permissions before tapping export.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.DeviceContacts;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/**
 * A connection's detail (profile, note, bookmark, meetings, export to contacts) and
 * a meeting's detail (note, share, cancel), opened from Home's connections tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDetailTest {

    private final AppRunner runner = new AppRunner();
    /**
     * The backend is fetched when the instance is built, before any session is stored.
     */
    private final BackendStandIn backend = AppRunner.backend();
    private HomeActivity home;

    /**
     * Home's connections tab, then Ben's row: his detail once the server's copy is shown.
     */
    private View openBen() {
        // Only the first call stores a session and launches the app. After back, later calls just
        // tap the row again.
        if (home == null) {
            AppRunner.storeSession(backend, "ada@example.com");
            runner.launch();
            home = runner.until(HomeActivity.class);
            ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.connections);
        }
        runner.click(home.findViewById(R.id.recycler_connections), "Ben Okafor");
        runner.until(() -> home.findViewById(R.id.frame_connection_detail_outer) != null);
        View detail = home.findViewById(R.id.frame_connection_detail_outer);
        // Waits for the meeting name. This means openBen cannot be used after that meeting has
        // been cancelled.
        runner.until(() -> AppRunner.texts(detail).contains("Coffee after the keynote"));
        return detail;
    }

    private JsonObject adasExchangeOnBen() {
        for (JsonObject exchange : backend.store().table("connection_exchanges").values()) {
            // Finds the signed-in user's (id 1) exchange row for connection 31. It returns null
            // when there is none, and callers read it without a check.
            if (exchange.get("_connection_id").getAsLong() == 31 && exchange.get("_user_id").getAsLong() == 1) {
                return exchange;
            }
        }
        return null;
    }

    @Test
    public void theDetailShowsTheConnectionAndItsMeetingsAndExportsToContacts() {
        // Ben adds a phone beside his LinkedIn
        AppRunner.request(backend, "ben@example.com", "PATCH", "users/2",
                "{\"accounts\":[{\"id\":3,\"type_id\":7,\"detail\":\"ben-okafor\"},{\"type_id\":8,\"detail\":\"+49 30 1234567\"}]}");
        View detail = openBen();
        assertTrue(AppRunner.texts(detail).containsAll(java.util.Arrays.asList(
                "Ben Okafor", "CTO at Loom Labs", "ben@example.com", "Met at the keynote", "Remove bookmark", "Lobby bar")));

        // Registering DeviceContacts under ContactsContract.AUTHORITY routes the app's contact
        // writes into its tables and rows lists.
        DeviceContacts contacts = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        runner.click(detail, "Export to contacts");
        runner.untilShown("Saved to your contacts.");
        // one raw contact, then its name, its info and a row for each account, each on that contact
        assertEquals(java.util.Arrays.asList(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI,
                ContactsContract.Data.CONTENT_URI, ContactsContract.Data.CONTENT_URI, ContactsContract.Data.CONTENT_URI), contacts.tables);
        // subList(1, 5) covers rows 1 to 4, the data rows, and each must point at raw contact id
        // 1.
        for (ContentValues row : contacts.rows.subList(1, 5)) {
            assertEquals(Long.valueOf(1), row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        }
        assertEquals("Ben Okafor", contacts.rows.get(1).getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
        assertEquals("CTO at Loom Labs", contacts.rows.get(2).getAsString(ContactsContract.CommonDataKinds.Organization.TITLE));
        // The website row is checked only by its suffix.
        assertTrue(contacts.rows.get(3).getAsString(ContactsContract.CommonDataKinds.Website.URL).endsWith("ben-okafor"));
        assertEquals("+49 30 1234567", contacts.rows.get(4).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contacts.rows.get(4).getAsString(ContactsContract.Data.MIMETYPE));
    }

    @Test
    public void exportingAConnectionThatIsAlreadyADeviceContactUpdatesThatContactAlone() {
        AppRunner.request(backend, "ben@example.com", "PATCH", "users/2",
                "{\"accounts\":[{\"type_id\":5,\"detail\":\"ben@example.com\"}]}");
        View detail = openBen();
        DeviceContacts contacts = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // the device knows Ben's address: contact 7, whose raw contact is 70
        contacts.ids.put(ContactsContract.CommonDataKinds.Email.CONTENT_URI, 7L);
        contacts.ids.put(ContactsContract.RawContacts.CONTENT_URI, 70L);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        runner.click(detail, "Export to contacts");
        runner.untilShown("Saved to your contacts.");
        // Exactly one update is expected, on raw contact 70, and the three rows written must all
        // attach to 70.
        assertEquals(java.util.Collections.singletonList(ContactsContract.RawContacts.CONTENT_URI + " _id = ? [70]"), contacts.updates);
        assertEquals(3, contacts.rows.size());
        for (ContentValues row : contacts.rows) {
            assertEquals(Long.valueOf(70), row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        }
    }

    @Test
    public void theNoteAndTheBookmarkGoToTheServerAndComeBackFromIt() {
        View detail = openBen();
        ((EditText) detail.findViewById(R.id.edit_connection_note)).setText("Ask about the loom API");
        runner.click(detail, "Save note");
        // The note must reach the backend's exchange row, and the confirmation text must then be
        // shown.
        runner.until(() -> "Ask about the loom API".equals(adasExchangeOnBen().get("note").getAsString()));
        runner.untilShown("Note saved.");
        runner.click(detail, "Remove bookmark");
        runner.until(() -> !adasExchangeOnBen().get("bookmark").getAsBoolean());
        runner.until(() -> AppRunner.texts(detail).contains("Bookmark"));

        // Opened again, the detail shows what the server holds.
        adasExchangeOnBen().addProperty("note", "Changed on another phone");
        home.onBackPressed();
        // Waits for the detail frame to disappear, so that openBen's wait finds the newly opened
        // detail.
        runner.until(() -> home.findViewById(R.id.frame_connection_detail_outer) == null);
        View again = openBen();
        runner.until(() -> AppRunner.texts(again).contains("Changed on another phone"));
        assertTrue(AppRunner.texts(again).contains("Bookmark"));

        // A second tap bookmarks again; an empty note clears it.
        runner.click(again, "Bookmark");
        runner.until(() -> adasExchangeOnBen().get("bookmark").getAsBoolean());
        runner.until(() -> AppRunner.texts(again).contains("Remove bookmark"));
        ((EditText) again.findViewById(R.id.edit_connection_note)).setText("");
        runner.click(again, "Save note");
        // Saving an empty note must store an empty string on the server.
        runner.until(() -> adasExchangeOnBen().get("note").getAsString().isEmpty());
        runner.untilShown("Note saved.");
        assertTrue(AppRunner.texts(again).contains("Remove bookmark"));
        assertFalse(AppRunner.texts(again).contains("Changed on another phone"));
    }

    @Test
    public void aMeetingShowsKeepsANoteSharesAndIsCancelled() {
        View detail = openBen();
        runner.click(detail, "Coffee after the keynote");
        runner.untilShown("With Ben Okafor");
        // the seed's "tomorrow, 10:30 UTC", in the meeting's zone
        String start = new DateTime(backend.store().table("meetings").get(41L).get("start_time").getAsLong() * 1000,
                DateTimeZone.forID("Europe/Berlin")).toString("EEE, MMM d, HH:mm", Locale.US);
        assertTrue(AppRunner.texts(home).containsAll(java.util.Arrays.asList("30 min", start)));

        ((EditText) home.findViewById(R.id.edit_meeting_note)).setText("Bring the slides");
        home.findViewById(R.id.button_meeting_save_note).performClick();
        // The check runs right after the click with no wait, so saving the note must write to
        // Realm before the click returns.
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Bring the slides", realm.where(Meeting.class).equalTo("id", 41L).findFirst().getNote());
        }

        home.findViewById(R.id.button_meeting_share).performClick();
        // runner.outside collects the intents that leave the app, and the share intent is the
        // first one.
        runner.until(() -> !runner.outside.isEmpty());
        Intent share = runner.outside.get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am meeting Ben Okafor at Lobby bar on "));

        home.findViewById(R.id.button_meeting_cancel).performClick();
        // Cancelling must set the backend's _status to cancelled, close the meeting detail, drop
        // the meeting from the connection detail and delete its Realm row.
        runner.until(() -> "cancelled".equals(backend.store().table("meetings").get(41L).get("_status").getAsString()));
        runner.until(() -> !AppRunner.fragments(home).contains(MeetingDetailFragment.class.getSimpleName()));
        runner.until(() -> !AppRunner.texts(detail).contains("Coffee after the keynote"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(realm.where(Meeting.class).equalTo("id", 41L).findFirst());
        }
    }
}
