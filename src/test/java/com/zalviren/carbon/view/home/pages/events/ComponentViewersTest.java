/*
 * Opens several components of event 101's landing in turn from a single launch, reading each
 * screen's list rows and checking the address each tap sends to another app. The helper open goes
 * back to the landing, taps a component and optionally waits for a text. The tests see these
 * addresses through runner.outside, a list of outgoing intents. Some checks rely on clearing that
 * list between taps. The last step reads the game intent's query parameters against the stored
 * session token.
 */
package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The social accounts, maps, regions, web item and game components of event 101's landing.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentViewersTest {

    /**
     * Added to map 501 before launch, so both the venue map row and a room row resolve to this
     * picture.
     */
    private static final String MAP_PICTURE = "https://example.com/maps/ground-floor.png";

    private final AppRunner runner = new AppRunner();

    @Test
    public void eachComponentShowsWhatTheServerGaveAndOpensItsAddresses() {
        BackendStandIn backend = AppRunner.backend();
        // Must change the store before openComponent launches the app, which then loads the map
        // with this field.
        backend.store().table("maps").get(501L).addProperty("picture_url", MAP_PICTURE);
        Landing.openComponent(runner, backend, "Follow us");
        runner.until(() -> Landing.shows(runner, "Instagram"));
        // Each row is its bound texts joined by ", ", for example a platform name followed by its
        // handle.
        assertEquals(Arrays.asList("Twitter, @carbonsummit", "Facebook, carbonsummit", "Instagram, carbonsummit"), rows());
        Landing.tap(runner, "Facebook");
        runner.until(() -> Landing.opened(runner, "https://facebook.com/carbonsummit") != null);

        open("Venue map", "Ground floor");
        assertEquals(Arrays.asList("Ground floor, Main Hall, Room A"), rows());
        Landing.tap(runner, "Ground floor");
        runner.until(() -> Landing.opened(runner, MAP_PICTURE) != null);

        open("Rooms", "Room A");
        assertEquals(Arrays.asList("Main Hall", "Room A"), rows());
        // Landing.opened returns the last matching intent, and the map tap already opened
        // MAP_PICTURE; clearing makes the wait below prove the room tap opened it again.
        runner.outside.clear();
        Landing.tap(runner, "Room A");
        runner.until(() -> Landing.opened(runner, MAP_PICTURE) != null);

        // The live stream screen has no text to wait for, so the wait checks the URL last loaded
        // into its WebView.
        open("Live stream", null);
        runner.until(() -> "https://example.com/summit/live".equals(shadowOf(Landing.view(Landing.screen(runner), WebView.class)).getLastLoadedUrl()));

        runner.top().onBackPressed();
        runner.until(() -> Landing.shows(runner, "Challenge"));
        Landing.tap(runner, "Challenge");
        // Waits for any outgoing intent whose data contains "gamification"; the last intent is
        // then taken as the game's.
        runner.until(() -> runner.outside.stream().anyMatch(intent -> intent.getDataString().contains("gamification")));
        Uri game = runner.outside.get(runner.outside.size() - 1).getData();
        // The game address carries the current session token, the event id and the component id as
        // query parameters.
        assertEquals(CarbonApp.getInstance().getAppComponent().sessionManager().getToken(), game.getQueryParameter("token"));
        assertEquals("101", game.getQueryParameter("event_id"));
        assertEquals("1012", game.getQueryParameter("component_id"));
    }

    /**
     * Back to the landing, then the component's screen, until it shows that text.
     */
    private void open(String component, String shown) {
        // Back first, because each component's screen covers the landing the next tap needs.
        runner.top().onBackPressed();
        runner.until(() -> Landing.shows(runner, component));
        Landing.tap(runner, component);
        // A null text skips the wait, for screens without a known text to look for.
        if (shown != null) {
            runner.until(() -> Landing.shows(runner, shown));
        }
    }

    private List<String> rows() {
        // Reads the rows of the current screen's recycler_view, the list ID these component
        // screens share.
        return Landing.rows(Landing.screen(runner).findViewById(R.id.recycler_view));
    }
}
