package com.drarerex.frame.core;

import android.app.Application;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.manager.NoConnectionFloatManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.FrameNetworkManager;

import io.reactivex.Single;

/**
 * The application of the framework. onCreate applies the stored language (LocaleManager), sets the
 * instance (updateInstance), starts Bugsnag,
 * runs initDagger, then takes the activity manager (initActivityManager, registered to track the
 * current activity), the dialog manager (initDialogManager) and the in-app browser
 * (initInAppBrowserProvider), and registers the no-connection banner (NetworkChangeReceiver tells
 * it the connectivity). Apps extend it and override the init* hooks and the network manager methods.
 */
public class FrameApp<NM extends FrameNetworkManager> extends Application {

    /**
     * Bugsnag reports stay on this machine: the endpoints are on loopback and sessions are not
     * tracked. The key is a placeholder of the right form.
     */
    private static final String BUGSNAG_API_KEY = "00000000000000000000000000000000";
    private static final String BUGSNAG_LOCAL_ENDPOINT = "http://127.0.0.1:9/";

    private static FrameApp instance;

    protected final String TAG = getClass().getSimpleName();

    private FrameActivityManager activityManager;
    private DialogManager dialogManager;
    private OpenUriProvider inAppBrowserProvider;
    private final NoConnectionFloatManager noConnectionFloatManager = new NoConnectionFloatManager();

    public static FrameApp getInstance() {
        return instance;
    }

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleManager.applyStoredLocale(this);
        updateInstance();
        initBugsnag();
        initDagger();
        activityManager = initActivityManager();
        registerActivityLifecycleCallbacks(activityManager);
        dialogManager = initDialogManager();
        inAppBrowserProvider = initInAppBrowserProvider();
        registerActivityLifecycleCallbacks(noConnectionFloatManager.getActivityLifecycleCallbacks());
    }

    protected void updateInstance() {
        instance = this;
    }

    private void initBugsnag() {
        Configuration configuration = new Configuration(BUGSNAG_API_KEY);
        configuration.setEndpoints(BUGSNAG_LOCAL_ENDPOINT, BUGSNAG_LOCAL_ENDPOINT);
        configuration.setAutoCaptureSessions(false);
        configuration.setDetectAnrs(false);
        configuration.setDetectNdkCrashes(false);
        Bugsnag.init(this, configuration);
    }

    protected void initDagger() {
    }

    protected FrameActivityManager initActivityManager() {
        return new FrameActivityManager();
    }

    protected DialogManager initDialogManager() {
        return new DialogManager(activityManager);
    }

    protected OpenUriProvider initInAppBrowserProvider() {
        return new OpenUriProvider(this);
    }

    //--------------------------------- Managers ---------------------------------

    public FrameActivityManager getActivityManager() {
        return activityManager;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public NoConnectionFloatManager getNoConnectionFloatManager() {
        return noConnectionFloatManager;
    }

    /**
     * The app's network manager; the framework alone has none.
     */
    public Single<NM> getNetworkManager() {
        return Single.error(new IllegalStateException(TAG + " has no network manager"));
    }

    /**
     * A network manager for another base URL; the framework alone has none.
     */
    public Single<NM> updateNetworkManager(String baseUrl) {
        return Single.error(new IllegalStateException(TAG + " has no network manager"));
    }
}
