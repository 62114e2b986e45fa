package com.zalviren.carbon.view.home.pages.connections.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's connections tab, all, incoming and outgoing; accept and remove.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {

    /**
     * One runner per test instance drives the launched app, polls conditions with until and
     * performs clicks by shown text.
     */
    private final AppRunner runner = new AppRunner();

    @Test
    public void theTabsListTheServersConnectionsAndAcceptAndRemoveChangeThem() {
        // The backend and the session must both exist before launch, so that the app starts
        // already signed in as Ada.
        BackendStandIn backend = AppRunner.backend();
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.connections);
        View tab = home.findViewById(R.id.frame_connections_outer);
        View list = home.findViewById(R.id.recycler_connections);
        // The list has loaded once a known name appears; until then the filter clicks would find
        // nothing to act on.
        runner.until(() -> AppRunner.texts(list).contains("Ben Okafor"));

        runner.click(tab, "Incoming");
        runner.until(() -> AppRunner.texts(list).equals(Arrays.asList(
                "Dev Patel", "Product manager", "Accept", "Remove", "Chloe Martin", "Mobile developer", "Accept", "Remove")));
        // Clicks the first "Accept" shown, Dev Patel's row; the wait below ties that row to
        // connection 33.
        runner.click(list, "Accept");
        runner.until(() -> "accepted".equals(backend.store().table("connections").get(33L).get("status").getAsString()));
        runner.until(() -> AppRunner.texts(list).equals(Arrays.asList("Chloe Martin", "Mobile developer", "Accept", "Remove")));

        runner.click(tab, "Outgoing");
        runner.until(() -> AppRunner.texts(list).equals(Arrays.asList("Elena Rossi", "Designer", "Remove")));
        runner.click(list, "Remove");
        // Remove deletes the connection record outright instead of changing its status, so the
        // check is for null.
        runner.until(() -> backend.store().table("connections").get(34L) == null);
        runner.until(() -> AppRunner.texts(list).isEmpty());

        runner.click(tab, "All");
        runner.until(() -> AppRunner.texts(list).equals(Arrays.asList(
                "Dev Patel", "Product manager", "Remove", "Ben Okafor", "CTO at Loom Labs", "Remove")));
        // Four connection records remain in the store after one accept and one remove.
        assertEquals(4, backend.store().table("connections").size());
    }
}
