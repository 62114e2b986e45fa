/*
 * Tests of the me tab, driven through MeScreen's helpers on top of AppRunner. The first seeds a
 * bio on the backend's user 1, checks it and the name arrive, saves a new title through
 * InfoActivity and checks it on the server and on the page, then opens settings. The second posts
 * OpenMePageWithEditEvent on the shared event bus and expects the home pager to switch from page 0
 * to page 4 with the editor opened in update mode.
 */
package com.zalviren.carbon.view.home.pages.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarerex.frame.view.base.BasePresenterImpl;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.info.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me page, its profile editor and its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private final AppRunner runner = new AppRunner();

    @Test
    public void theServersProfileShowsAndASavedEditShowsOnReturn() {
        BackendStandIn backend = AppRunner.backend();
        // The bio is set on the server row before launch, so it can only reach the page from the
        // server.
        backend.store().table("users").get(1L).addProperty("bio", "Notes on the engine.");
        AppRunner.storeSession(backend, "ada@example.com");
        View page = MeScreen.openMe(runner);
        runner.until(() -> AppRunner.texts(page).contains("Notes on the engine."));
        // Also waits until the runner sees a renewed token sent for user 1.
        runner.untilRenewedTokenSent(backend, 1L);
        assertTrue(AppRunner.texts(page).contains("Ada Lovelace"));

        page.findViewById(R.id.button_me_edit).performClick();
        InfoActivity info = runner.until(InfoActivity.class);
        assertEquals(info.getString(R.string.update), ((Button) info.findViewById(R.id.button_action)).getText().toString());
        ((EditText) info.findViewById(R.id.text_input_title)).setText("Countess of Lovelace");
        info.findViewById(R.id.button_action).performClick();
        runner.until(HomeActivity.class);
        // The title field is saved into the user row's "info" property.
        assertEquals("Countess of Lovelace", backend.store().table("users").get(1L).get("info").getAsString());
        assertTrue(AppRunner.texts(page).contains("Countess of Lovelace"));

        page.findViewById(R.id.button_me_settings).performClick();
        runner.run(100);
        assertTrue(AppRunner.fragments(runner.top()).contains("SettingsFragment"));
    }

    @Test
    public void anEditRequestFromAnotherScreenOpensTheEditorOverTheMeTab() {
        AppRunner.storeSession(AppRunner.backend(), "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.run(500);
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        // Home starts on page 0, so the move to page 4 below comes from the event.
        assertEquals(0, pager.getCurrentItem());

        // as the attendee, wall and event screens post it
        BasePresenterImpl.getEventBusManager().post(new OpenMePageWithEditEvent());
        InfoActivity info = runner.until(InfoActivity.class);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(info.getString(R.string.update), ((Button) info.findViewById(R.id.button_action)).getText().toString());
    }
}
