/*
 * Checks the list-items and sponsors components and the detail screen of one item, using Landing's
 * helpers to open a component, tap texts, read the rows and look up the user's stored record for
 * an item. Each test signs in and opens a component through Landing.openComponent, works the
 * screen, and then compares the shown text or the stored record. The sponsors test changes an item
 * in the store before the component is opened, so the app loads the changed item.
 */
package com.zalviren.carbon.view.home.pages.events.customlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.pages.events.Landing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The list-items and sponsors components (items by track) and the item detail (properties,
 * bookmark, note).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomListTest {

    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    /**
     * Each test gets its backend before it runs, so the sponsors test can edit the store before
     * anything loads.
     */
    @Before
    public void setUp() {
        backend = AppRunner.backend();
    }

    @Test
    public void aSpeakerIsBookmarkedAndKeepsANote() {
        Landing.openComponent(runner, backend, "Speakers");
        runner.until(() -> Landing.shows(runner, "Farid Haddad"));
        // The rows hold a track header followed by each item's name and subtitle, in that order.
        assertEquals(Arrays.asList("Main stage", "Ben Okafor, CTO, Loom Labs", "Chloe Martin, Mobile developer",
                "Farid Haddad, Data engineer"), items());

        Landing.tap(runner, "Ben Okafor");
        runner.until(() -> Landing.shows(runner, "Bookmark"));
        // The detail shows the item's description, its address and its property list with their
        // values.
        for (String text : new String[]{"Ben opens the summit.", "https://example.com/speakers/ben", "Topics", "Realtime", "Mobile"}) {
            assertTrue(text, Landing.shows(runner, text));
        }
        Landing.tap(runner, "Bookmark");
        runner.until(() -> Landing.shows(runner, "Bookmarked"));
        ((EditText) Landing.screen(runner).findViewById(R.id.edit_note)).setText("Ask about looms");
        Landing.tap(runner, "Save note");
        // The note is checked in the stored record for item 701, not on screen.
        runner.until(() -> "Ask about looms".equals(Landing.adaExchange(backend, "item_id", 701).get("note").getAsString()));
        // the app has the answer too (it would close with the screen otherwise)
        runner.untilShown("Your note was saved.");
        // Bookmarking and the note end up in the same record for item 701.
        assertTrue(Landing.adaExchange(backend, "item_id", 701).get("bookmark").getAsBoolean());

        // the list took the changed item: opened again, the detail shows both
        runner.top().onBackPressed();
        // Back on the list, the second speaker's row shows that the list is visible again before
        // the item is tapped.
        runner.until(() -> Landing.shows(runner, "Chloe Martin"));
        Landing.tap(runner, "Ben Okafor");
        runner.until(() -> Landing.shows(runner, "Bookmarked") && Landing.shows(runner, "Ask about looms"));
        // Tapping Bookmarked again removes the bookmark, and the stored flag turns false.
        Landing.tap(runner, "Bookmarked");
        runner.until(() -> Landing.shows(runner, "Bookmark"));
        assertFalse(Landing.adaExchange(backend, "item_id", 701).get("bookmark").getAsBoolean());
    }

    @Test
    public void sponsorsAreGroupedByTrackAndALinkItemOpensItsAddress() {
        // Before the component opens, sponsor 712 loses its tracks and becomes a link item with
        // its own address.
        JsonObject loomLabs = backend.store().table("items").get(712L);
        loomLabs.add("tracks", new JsonArray());
        loomLabs.addProperty("outcome", "link");
        loomLabs.addProperty("url", "https://example.com/loom-labs");
        Landing.openComponent(runner, backend, "Sponsors");
        runner.until(() -> Landing.shows(runner, "Loom Labs"));
        // an item without any of the component's tracks comes last
        assertEquals(Arrays.asList("Gold", "Engine Works, Analytical engines", "No Tracks", "Loom Labs, Realtime infrastructure"), items());

        // A link item opens its address instead of a detail screen, so no Bookmark button appears.
        Landing.tap(runner, "Loom Labs");
        runner.until(() -> Landing.opened(runner, "https://example.com/loom-labs") != null);
        assertNull(Landing.find(Landing.screen(runner), "Bookmark"));

        Landing.tap(runner, "Engine Works");
        runner.until(() -> Landing.shows(runner, "Booth 12"));
        // A non-link item shows a detail screen, and its address there is tapped as a link.
        Landing.tap(runner, "https://example.com/engine-works");
        runner.until(() -> Landing.opened(runner, "https://example.com/engine-works") != null);
        // The custom-tabs session extra shows the address was opened as a custom tab.
        assertTrue(Landing.opened(runner, "https://example.com/engine-works").hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /**
     * The rows of the current screen's recycler view, as Landing.rows gives them.
     */
    private List<String> items() {
        return Landing.rows(Landing.screen(runner).findViewById(R.id.recycler_view));
    }
}
