package com.drarerex.frame.provider.network.change;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManager;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The connectivity watch, with the device's network played by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own runner and activity
     * stack.
     */
    private final AppRunner runner = new AppRunner();

    /**
     * The device goes on or off line and tells the apps, as Android does.
     */
    private static void network(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network; offline is a null active network.
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Changing the shadow alone notifies nobody; this broadcast is what makes the app re-read
        // its connectivity.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The overlay window's text, if the overlay was ever added.
     */
    private static View overlayText() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The overlay is a separate window added through the WindowManager, not a view of the
        // activity, so it is searched among the shadow's windows. The result is null if the
        // overlay was never added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.getId() == R.id.text_no_connection) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void offlineTheOverlayShowsAndListsFallBackToWhatIsStoredUntilTheDeviceIsBackOnline() {
        AppRunner.storeSession(AppRunner.backend(), "ada@example.com");
        runner.launch();
        HomeActivity home = runner.until(HomeActivity.class);
        runner.untilShown("Ben Okafor");

        network(false);
        // 100 ms of looper clock lets the broadcast reach the app so the overlay can be added.
        runner.run(100);
        assertEquals(View.VISIBLE, overlayText().getVisibility());

        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.connections);
        ((TabLayout) home.findViewById(R.id.tab_connections)).getTabAt(1).select();
        // the request never left the device (NoConnectionException): the page shows what is stored
        runner.untilShown("Chloe Martin");
        // The overlay stays up across the page change.
        assertEquals(View.VISIBLE, overlayText().getVisibility());

        network(true);
        runner.run(100);
        // After going back online, the same window is hidden rather than removed, so it is still
        // found.
        assertEquals(View.GONE, overlayText().getVisibility());
        ((TabLayout) home.findViewById(R.id.tab_connections)).getTabAt(1).select();
        runner.untilShown("Chloe Martin");
    }
}
