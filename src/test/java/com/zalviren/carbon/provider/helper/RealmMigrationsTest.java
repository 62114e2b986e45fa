/*
 * Brings a store that was created at schema version 1 back through RealmInteractorImpl. The test
 * points Realm at its own files directory, writes and closes a version-1 default store there, then
 * constructs the interactor on the same context. It checks that the reopened schema has the
 * SearchHistory class, which the version-1 store lacked.
 */
package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.ContextWrapper;

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * A store that an older build left at schema version 1 is brought up to this build's schema when
 * the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmMigrationsTest {

    @Test
    public void aStoreAtVersionOneGetsTheLaterStepsToo() {
        Context app = RuntimeEnvironment.getApplication();
        // Kept separate from the app's own store, so the default store from app start is not
        // reused.
        File files = new File(app.getCacheDir(), "older-build");
        Context olderBuild = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning itself keeps the getFilesDir override in effect when Realm asks for
                // the application context.
                return this;
            }

            @Override
            public File getFilesDir() {
                return files;
            }
        };
        Realm.init(olderBuild);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).build());
        // Opening and closing once writes the store to disk at version 1 before the interactor
        // opens it.
        Realm.getDefaultInstance().close();

        // Only the constructor's side effect matters: it opens the store under this build's
        // configuration.
        new RealmInteractorImpl(olderBuild);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNotNull(realm.getSchema().get("SearchHistory"));
        }
    }
}
