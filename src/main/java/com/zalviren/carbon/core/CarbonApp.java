/*
 * Application subclass that builds the app's object graph, opens a Realm instance for the
 * process's lifetime, registers a notification channel and hands out a network manager built on
 * first use. The Dagger component is created on the first call to getAppComponent, and initDagger
 * uses it to fill the protected @Inject fields. The init*Manager overrides just return those
 * injected fields, so they give null if called before injection. The network manager is held as a
 * cached Single that updateNetworkManager replaces, and each subscription to it re-checks the
 * stored session token before emitting.
 */
package com.zalviren.carbon.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.core.AppModule;
import com.zalviren.carbon.dagger.core.ContextModule;
import com.zalviren.carbon.dagger.core.DaggerAppComponent;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.widget.AppLifecycleHandler;
import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.Single;
import io.realm.Realm;

import javax.inject.Inject;

public class CarbonApp extends FrameApp<CarbonNetworkManager> {

    /**
     * Process-wide handle read by getInstance; it is null until onCreate or updateInstance runs.
     */
    private static CarbonApp instance;

    public static CarbonApp getInstance() {
        return instance;
    }

    private AppComponent appComponent;

    @Inject
    protected Context context;
    @Inject
    protected Gson gson;
    @Inject
    protected RealmInteractor realmInteractor;
    @Inject
    protected FrameActivityManager frameActivityManager;
    @Inject
    protected DialogManager dialogManager;
    @Inject
    protected OpenUriProvider openUriProvider;

    /**
     * Cached stream returned by getNetworkManager and reassigned on every createNetworkManager
     * call, so callers holding an older Single keep the older manager.
     */
    private Single<CarbonNetworkManager> networkManagerSingle;

    /**
     * Opened in onCreate and closed in onTerminate; it is separate from the short-lived instances
     * opened inside the network manager stream.
     */
    private Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the first assigned instance; updateInstance is the path that overwrites it.
        if (instance == null) {
            instance = this;
        }
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        realm = Realm.getDefaultInstance();
        this.setupNotificationChannels();

        IntercomManager.initIntercom(this);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Fills the @Inject fields from the component; context and gson must be set before
        // createNetworkManager builds a manager.
        getAppComponent().inject(this);
    }

    private void setupNotificationChannels() {
        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String id = ResourceHelper.getStringById(R.string.default_notification_channel_id);
            String name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription("App Notifications");
            mChannel.enableLights(true);
            mChannel.setLightColor(getColor(R.color.color_primary));

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    @Override
    public Single<CarbonNetworkManager> getNetworkManager() {
        // Builds on first use only; later calls return the same Single until updateNetworkManager
        // swaps it.
        if (networkManagerSingle == null) return createNetworkManager();
        return networkManagerSingle;
    }

    @Override
    public Single<CarbonNetworkManager> updateNetworkManager(String baseUrl) {
        return createNetworkManager(baseUrl);
    }

    private Single<CarbonNetworkManager> createNetworkManager() {
        return createNetworkManager("");
    }

    private Single<CarbonNetworkManager> createNetworkManager(String baseUrl) {
        // The builder runs as soon as this method is called, while the flatMap body runs again on
        // each subscription; that body reads the appComponent field directly rather than through
        // getAppComponent. doOnError only logs the failure with its base URL, and the error still
        // reaches subscribers.
        networkManagerSingle = Single.just(new CarbonNetworkManager.Builder(context)
                .gson(gson)
                .baseUrl(baseUrl)
                .build())
                .flatMap(networkManager -> {
                    final SessionManager sessionManager = appComponent.sessionManager();
                    if (sessionManager != null) {
                        String token = sessionManager.getToken();
                        if (TextUtilsFrame.isNotEmpty(token)) {
                            // try-with-resources closes this local Realm when the block exits,
                            // leaving the long-lived field instance untouched.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                SessionManager object = RealmInteractorImpl.getLastObject(realm, SessionManager.class);
                                if (object != null) {
                                    SessionManager mainObject = RealmInteractorImpl.copyObjectProperties(realm, object);
                                    // The token is compared only when a last stored session exists
                                    // and its copy succeeds; otherwise no reload happens.
                                    if (mainObject != null) {
                                        // reload the session if the stored token differs from the current one
                                        if (!token.equals(object.getToken())) {
                                            sessionManager.loadSession();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Emits the same manager whether or not the session was reloaded.
                    return Single.just(networkManager);
                })
                .doOnError(throwable -> Logger.e(TAG, "createNetworkManager: baseUrl: " + baseUrl, throwable));
        return networkManagerSingle;
    }

    @Override
    protected void updateInstance() {
        super.updateInstance();
        // Overwrites unconditionally, unlike the null guard in onCreate.
        instance = this;
    }

    public AppComponent getAppComponent() {
        // Built once and reused afterwards; the context module wraps this application object.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule())
                    .contextModule(new ContextModule(this))
                    .build();
        }
        return appComponent;
    }

    @Override
    protected FrameActivityManager initActivityManager() {
        return frameActivityManager;
    }

    @Override
    protected DialogManager initDialogManager() {
        return dialogManager;
    }

    @Override
    protected OpenUriProvider initInAppBrowserProvider() {
        return openUriProvider;
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes only the instance opened in onCreate.
        RealmInteractorImpl.closeRealmInstance(realm);
    }
}
