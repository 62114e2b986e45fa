package com.zalviren.carbon.provider.network.interactor.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * What the backend writes into the realtime database reaches the app's listeners and checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh runner.
     */
    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppRunner.backend();
        // The session is stored before launch, so each test can wait for HomeActivity right after
        // launching.
        AppRunner.storeSession(backend, "ada@example.com");
    }

    /**
     * Taps the shown text's clickable view (or its nearest clickable parent).
     */
    private static void tap(Activity activity, String text) {
        View view = AppRunner.find(activity.getWindow().getDecorView(), text);
        // Assumes find matched the text and that some ancestor is clickable; otherwise the walk
        // fails with an exception.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static <T extends RealmModel> T stored(Class<T> type, String field, Object value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Realm's equalTo has separate Long and String overloads, so the value's type picks
            // one: ids are passed as Long and everything else is cast to String.
            T object = value instanceof Long ? realm.where(type).equalTo(field, (Long) value).findFirst()
                    : realm.where(type).equalTo(field, (String) value).findFirst();
            // The copy is detached, so it can still be read after try-with-resources closes the
            // realm.
            return object == null ? null : realm.copyFromRealm(object);
        }
    }

    @Test
    public void changesReachRealmAndTheScreensAndABadgeMarksTheEventsTabUntilItIsOpened() {
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.untilShown("Carbon Summit");
        tap(home, "Carbon Summit");
        runner.untilShown(home.getString(R.string.events_overview_open));
        tap(home, home.getString(R.string.events_overview_open));
        runner.untilShown("Wall");

        // Ben posts on the wall: the post listener stores it, and Ada's open wall shows it
        tap(home, "Wall");
        Activity wall = runner.until(WallActivity.class);
        runner.untilShown("Workshop room is packed");
        // A second user posts through the backend's API to a wall under event 101, which the
        // listener must then store.
        AppRunner.request(backend, "ben@example.com", "POST", "events/101/components/1007/posts", "{\"caption\":\"Slides are up\"}");
        runner.until(() -> stored(Post.class, "caption", "Slides are up") != null);
        runner.untilShown("Slides are up");
        wall.finish();
        // Finishing the wall must bring home back to the top before the tabs are used.
        runner.until(() -> runner.top() == home);

        // the planner changes an announcement while Ada is on another tab
        FrameBottomNavigationView navigation = home.findViewById(R.id.bottom_navigation_view);
        navigation.setSelectedItemId(R.id.connections);
        // Gives the tab switch 100 ms, so the events tab is no longer selected when the badge
        // arrives.
        runner.run(100);
        backend.store().table("announcements").get(802L).addProperty("title", "Lunch moved to 13:00");
        // The title is changed in the backend's store first, so the badge entry for announcement
        // 802 of event 101 makes the app fetch the new title.
        backend.badge(101, "announcement", 1004, 802);
        // the badge check deletes the announcement, then stores it again as the server has it
        runner.until(() -> {
            Announcement announcement = stored(Announcement.class, "id", 802L);
            return announcement != null && "Lunch moved to 13:00".equals(announcement.getTitle());
        });
        // The badge is waited for only after the stored title matches, so it appears once the
        // check has finished.
        runner.until(() -> navigation.findViewWithTag("frame_badge") != null);

        navigation.setSelectedItemId(R.id.events);
        runner.run(100);
        // Selecting the events tab clears the badge at once; no wait is needed after the 100-ms
        // run.
        assertNull(navigation.findViewWithTag("frame_badge"));
        tap(home, "News");
        runner.until(AnnouncementActivity.class);
        runner.untilShown("Lunch moved to 13:00");

        // a change while the list is open shows on it
        backend.store().table("announcements").get(802L).addProperty("title", "Lunch moved to 13:30");
        // The same badge entry now updates the open announcement list without reopening it.
        backend.badge(101, "announcement", 1004, 802);
        runner.untilShown("Lunch moved to 13:30");
    }

    private boolean checkHardRefresh(EventInteractor eventInteractor) {
        // Checks event 104 with null as the second argument and blocks, by running the app, until
        // a value or an error arrives; an error fails the test and the first value is returned.
        TestObserver<Boolean> observer = eventInteractor.checkHardRefresh(104, null).test();
        runner.until(() -> observer.valueCount() + observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void aHardRefreshReloadsTheEventForEachNewEntryOfTheEventOrOfTheUser() {
        runner.launch();
        runner.until(HomeActivity.class);
        EventInteractor eventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor();
        // whatever an earlier run left is handled first
        checkHardRefresh(eventInteractor);

        backend.hardRefresh(104, 2L);
        // An entry tagged 2L for event 104 gives false.
        assertFalse(checkHardRefresh(eventInteractor));

        backend.store().table("events").get(104L).addProperty("name", "Winter Hack Night II");
        backend.hardRefresh(104, 1L);
        // After the event is renamed in the backend, an entry tagged 1L gives true, and the
        // reloaded event is stored with the new name and marked loaded.
        assertTrue(checkHardRefresh(eventInteractor));
        Event event = stored(Event.class, "id", 104L);
        assertEquals("Winter Hack Night II", event.getName());
        assertTrue(event.isSuccessfullyLoaded());
        // the board moved past the entry
        assertFalse(checkHardRefresh(eventInteractor));

        backend.hardRefresh(104, null);
        // An entry with a null tag also gives true.
        assertTrue(checkHardRefresh(eventInteractor));
    }
}
