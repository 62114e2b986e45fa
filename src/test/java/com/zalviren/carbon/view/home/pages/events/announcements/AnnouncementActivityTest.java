/*
 * Opens the News component of event 101 and checks the announcement list's order and what a tap
 * does. An announcement without a link shows a dialog with its text. One with a link sends an
 * ACTION_VIEW intent. The second test edits two announcements before launch to check that "inApp"
 * gives a custom tab only for a web address. A custom tab is told apart from a plain browser
 * intent by the custom tabs session extra.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.pages.events.Landing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The announcements component: the list, one without a link shows its text, one with a link
 * opens it (in the app's custom tab when its platform is "inApp" and it is a web address).
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    /**
     * Intent extra key of the support custom tabs library; an intent carrying it opens as a custom
     * tab.
     */
    private static final String CUSTOM_TAB_SESSION = "android.support.customtabs.extra.SESSION";

    private final AppRunner runner = new AppRunner();

    @Test
    public void theNewestComesFirstItsTextShowsAndALinkOpensInTheBrowser() {
        Landing.openComponent(runner, AppRunner.backend(), "News");
        AnnouncementActivity activity = runner.until(AnnouncementActivity.class);
        runner.until(() -> Landing.shows(runner, "Welcome to Carbon Summit"));
        // Newest first; rows are checked with startsWith because each row joins the title with its
        // other texts.
        List<String> rows = Landing.rows(activity.findViewById(R.id.recycler_announcement));
        assertTrue(rows.get(0), rows.get(0).startsWith("Lunch is served"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Welcome to Carbon Summit"));

        // This announcement has no link in the seed, so the tap shows its text in a dialog.
        Landing.tap(runner, "Lunch is served");
        runner.until(() -> Landing.dialogShows("Lunch is served", "Level 2, until 14:00."));
        // Dismissed so the next tap reaches the list, not the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        Landing.tap(runner, "Welcome to Carbon Summit");
        Intent intent = Landing.opened(runner, "https://example.com/summit/welcome");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Without "inApp" the link goes to a plain browser: no custom tab session extra.
        assertFalse(intent.hasExtra(CUSTOM_TAB_SESSION));
    }

    @Test
    public void onlyAWebLinkForTheAppOpensInItsCustomTab() {
        BackendStandIn backend = AppRunner.backend();
        // Announcement 801 is Welcome to Carbon Summit and 802 is Lunch is served; both become
        // "inApp".
        backend.store().table("announcements").get(801L).addProperty("web_platform", "inApp");
        backend.store().table("announcements").get(802L).addProperty("web_platform", "inApp");
        // Giving 802 a mailto link means its tap now opens that address instead of showing the
        // dialog.
        backend.store().table("announcements").get(802L).addProperty("url", "mailto:desk@example.com");
        Landing.openComponent(runner, backend, "News");
        runner.until(AnnouncementActivity.class);
        runner.until(() -> Landing.shows(runner, "Welcome to Carbon Summit"));

        Landing.tap(runner, "Welcome to Carbon Summit");
        runner.until(() -> Landing.opened(runner, "https://example.com/summit/welcome") != null);
        // A web address with "inApp" carries the session extra, so it opens in the custom tab.
        assertTrue(Landing.opened(runner, "https://example.com/summit/welcome").hasExtra(CUSTOM_TAB_SESSION));

        Landing.tap(runner, "Lunch is served");
        runner.until(() -> Landing.opened(runner, "mailto:desk@example.com") != null);
        // A mailto address is not a web address, so it opens without the custom tab even with
        // "inApp".
        assertFalse(Landing.opened(runner, "mailto:desk@example.com").hasExtra(CUSTOM_TAB_SESSION));
    }
}
