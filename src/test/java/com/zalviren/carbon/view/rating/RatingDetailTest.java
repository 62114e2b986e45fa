package com.zalviren.carbon.view.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.Landing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Rating a session (agenda detail) and an item (list-items detail) in RatingDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDetailTest {

    /**
     * JUnit builds a new test instance for each test method, so each test drives its own runner.
     */
    private final AppRunner runner = new AppRunner();
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppRunner.backend();
    }

    @Test
    public void aSessionRatedWithAReviewShowsTheRating() {
        RatingDetailActivity rating = openRating("Agenda", "Design systems");
        ((MaterialRatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rating.findViewById(R.id.edit_review)).setText("Clear tokens");
        ((Switch) rating.findViewById(R.id.switch_rate_anonymously)).setChecked(true);
        rating.findViewById(R.id.text_submit).performClick();

        // Submitting must close the rating screen and bring HomeActivity back to the top before
        // any landing text is checked.
        runner.until(HomeActivity.class);
        assertEquals(rating.getString(R.string.rate_success_message), ShadowToast.getTextOfLatestToast());
        // One rating of 4 gives an average of 4.0 over a count of 1, and the user's own rating is
        // shown as 4.
        runner.until(() -> Landing.shows(runner, "Rating 4.0 (1 ratings)\nYour rating: 4"));
        JsonObject exchange = Landing.adaExchange(backend, "session_id", 604);
        assertEquals(4, exchange.get("rating").getAsInt());
        assertEquals("Clear tokens", exchange.get("review").getAsString());
        assertTrue(exchange.get("is_rating_anonymous").getAsBoolean());
    }

    @Test
    public void anItemOfAComponentWithoutReviewsIsRatedByStarsAlone() {
        // These flags are set before openRating, so the screen opened next sees ratings enabled
        // and the average shown.
        JsonObject speakers = backend.store().table("components").get(1006L);
        speakers.addProperty("is_ratings_enabled", true);
        speakers.addProperty("show_average_rating", true);
        RatingDetailActivity rating = openRating("Speakers", "Ben Okafor");
        // With no reviews on this component, the review box and the anonymity switch stay hidden,
        // and submit stays disabled until a star is chosen.
        assertEquals(View.GONE, rating.findViewById(R.id.linear_review).getVisibility());
        assertEquals(View.GONE, rating.findViewById(R.id.switch_rate_anonymously).getVisibility());
        assertFalse(rating.findViewById(R.id.text_submit).isEnabled());
        ((MaterialRatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        rating.findViewById(R.id.text_submit).performClick();

        runner.until(HomeActivity.class);
        runner.until(() -> Landing.shows(runner, "Rating 3.0 (1 ratings)\nYour rating: 3"));
        JsonObject exchange = Landing.adaExchange(backend, "item_id", 701);
        assertEquals(3, exchange.get("rating").getAsInt());
        // The review is sent as an empty string rather than left out.
        assertEquals("", exchange.get("review").getAsString());
        assertFalse(exchange.get("is_rating_anonymous").getAsBoolean());
    }

    /**
     * The component's entry's detail, then its rate button.
     */
    private RatingDetailActivity openRating(String component, String entry) {
        Landing.openComponent(runner, backend, component);
        for (String text : new String[]{entry, "Rate"}) {
            runner.until(() -> Landing.shows(runner, text));
            Landing.tap(runner, text);
        }
        RatingDetailActivity rating = runner.until(RatingDetailActivity.class);
        runner.until(() -> rating.findViewById(R.id.rating_bar) != null);
        return rating;
    }
}
