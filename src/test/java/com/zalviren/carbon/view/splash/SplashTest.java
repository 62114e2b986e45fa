package com.zalviren.carbon.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zalviren.carbon.AppRunner;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.server.BackendStandIn;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * The launcher's version gate, session check and preload.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private BackendStandIn backend;
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        backend = AppRunner.backend();
    }

    @Test
    public void withoutASessionTheIntroFollowsAfterTheSplashDelay() {
        runner.launch();
        // After run(500) the splash must still be on top; the intro is expected only later.
        runner.run(500);
        assertTrue(runner.top() instanceof SplashScreenActivity);
        runner.until(IntroActivity.class);
    }

    @Test
    public void withASessionTheUsersDataIsLoadedAndHomeOpens() {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        runner.until(HomeActivity.class);
        // try-with-resources closes the Realm instance opened for the check.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMyEvents myEvents = realm.where(RealmMyEvents.class).findFirst();
            assertEquals(2, myEvents.getEvents().size());
        }
        assertEquals("Ada", CarbonApp.getInstance().getAppComponent().sessionManager().getUser().getFirstName());
    }

    @Test
    public void offlineWithASessionHomeOpensWithWhatIsStored() {
        AppRunner.storeSession(backend, "ada@example.com");
        runner.launch();
        runner.until(HomeActivity.class);

        // the next start, offline
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadowed ConnectivityManager report no connection for
        // the second launch.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        runner.launch();
        runner.until(HomeActivity.class);
        // The event name can only come from what the first launch stored.
        runner.untilShown("Carbon Summit");
    }

    @Test
    public void aSessionTheServerRefusesLeadsToTheIntro() {
        AppRunner.storeSession(backend, "ada@example.com");
        backend.reset(); // the server forgets the session token
        runner.launch();
        runner.until(IntroActivity.class);
    }

    @Test
    public void aNewerVersionInTheStoreShowsTheUpdateDialogAndStops() {
        AppRunner.storeSession(backend, "ada@example.com");
        backend.store().app.getAsJsonObject("version").addProperty("current_android_version", "3.2.0");
        backend.store().app.getAsJsonObject("version").addProperty("play_store_url", "market://details?id=carbon");
        runner.launch();
        runner.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("Update available"));
        // The check waits on the dialog: neither Home nor the intro follows.
        runner.run(3000);
        assertTrue(runner.top() instanceof SplashScreenActivity);
        // Three seconds later the dialog is still open, so nothing dismissed it.
        assertTrue(dialog.isShowing());
    }
}
