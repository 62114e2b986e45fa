/*
 * Drives the home screen end to end under Robolectric. It stores a signed-in session, launches the
 * app through AppRunner and waits for HomeActivity. It then selects each bottom-navigation item
 * and checks both the pager position and that the matching page fragment is attached. Last, it
 * presses back, confirms the quit dialog with its positive button, and expects the activity to be
 * finishing.
 */
package com.zalviren.carbon.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.chat.ChatFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.me.MeFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home's five tabs and its quit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();

    @Test
    public void eachTabShowsItsPageAndBackAsksBeforeQuitting() {
        AppRunner.storeSession(AppRunner.backend(), "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.run(500);
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        FrameBottomNavigationView navigation = home.findViewById(R.id.bottom_navigation_view);
        // tabs, pages and pager positions are parallel arrays: tabs[i] must show pages[i] at pager
        // item i, so both arrays follow the menu's order.
        int[] tabs = {R.id.events, R.id.connections, R.id.shake, R.id.chat, R.id.me};
        Class<?>[] pages = {EventsFragment.class, ConnectionsFragment.class, ShakeFragment.class, ChatFragment.class, MeFragment.class};
        // Walks the tabs from last to first. For example, i = 4 selects the me item and expects
        // pager item 4 and a MeFragment.
        for (int i = tabs.length - 1; i >= 0; i--) {
            navigation.setSelectedItemId(tabs[i]);
            runner.run(100);
            assertEquals(i, pager.getCurrentItem());
            // Pages are matched by simple class name within the list that AppRunner.fragments
            // returns for home.
            assertTrue(AppRunner.fragments(home).contains(pages[i].getSimpleName()));
        }

        // Back must open a dialog whose text includes dialog_quit_title. Only after its positive
        // button is clicked is the activity expected to be finishing.
        home.onBackPressed();
        runner.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.dialog_quit_title)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.run(100);
        assertTrue(home.isFinishing());
    }
}
