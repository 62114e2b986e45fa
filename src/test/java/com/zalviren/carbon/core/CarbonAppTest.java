package com.zalviren.carbon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;

import com.drarerex.frame.core.FrameApp;
import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * The app process starts as Android starts it, with the manifest's application.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonAppTest {

    @Test
    public void onCreateSetsUpDaggerRealmAndTheNotificationChannel() {
        CarbonApp app = (CarbonApp) RuntimeEnvironment.getApplication();

        assertSame(app, CarbonApp.getInstance());
        assertSame(app, FrameApp.getInstance());
        assertNotNull(FrameApp.getInstance().getDialogManager());
        // One component for the app: the session manager is an application-scoped binding.
        SessionManager sessionManager = app.getAppComponent().sessionManager();
        assertSame(sessionManager, app.getAppComponent().sessionManager());
        // Realm was initialized with the default configuration before onCreate opened it.
        assertNotNull(app.getRealm());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(SessionManager.class).findAll().size());
        }
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notificationManager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));
    }
}
