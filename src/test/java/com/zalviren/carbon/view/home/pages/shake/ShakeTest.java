package com.zalviren.carbon.view.home.pages.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.R;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;

import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's shake tab, with the device's location and the shake room the backend writes into
 * the realtime database.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    private final AppRunner runner = new AppRunner();
    private final BackendStandIn backend = AppRunner.backend();
    private HomeActivity home;
    private View list;

    /**
     * Home's shake tab, with the location permission granted.
     */
    private void openShakeTab() {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        home = runner.until(HomeActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((FrameBottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.shake);
        list = home.findViewById(R.id.recycler_shake);
    }

    /**
     * The device is at that place (its last known location) and the user taps Shake.
     */
    private void shakeAt(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        home.findViewById(R.id.button_shake).performClick();
    }

    @Test
    public void theOthersWhoShookInTheRoomAreListed() {
        openShakeTab();
        shakeAt(52.52, 13.405);
        runner.until(() -> AppRunner.texts(list).equals(Arrays.asList(
                "Discover", "Dev Patel", "Product manager", "Farid Haddad", "Data engineer")));
    }

    @Test
    public void whoShookAtTheSameMomentIsSuggestedAndNobodyInTimeShowsTheEmptyResult() throws Exception {
        openShakeTab();
        shakeAt(48.8566, 2.3522);
        View tab = home.findViewById(R.id.multiStateFrameLayout_shake);
        String noResult = home.getString(R.string.shake_no_result);
        // the session lasts 30 s: a second of it at a time, with real time for the request
        for (int second = 0; second < 100 && !AppRunner.texts(tab).contains(noResult); second++) {
            runner.run(1000);
            Thread.sleep(100);
        }
        assertTrue(AppRunner.texts(tab).contains(noResult));

        shakeAt(52.52, 13.405);
        runner.until(() -> AppRunner.texts(list).contains("Dev Patel"));
        shakeAsBen(52.52, 13.405);
        // Ben, who shook a moment after Ada, above the earlier shakers (the rows the screen has room for)
        runner.until(() -> String.join("|", AppRunner.texts(list))
                .startsWith("Suggested for you|Ben Okafor|CTO at Loom Labs|Discover|Dev Patel"));
    }

    /**
     * Ben's phone shakes too: POST /shake with his session, as his app would send it.
     */
    private void shakeAsBen(double latitude, double longitude) throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("src/main/assets/url.properties"), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(properties.getProperty("base_url") + "shake").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", backend.store().signIn("ben@example.com"));
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
