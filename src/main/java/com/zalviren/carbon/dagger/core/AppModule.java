package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.intro.IntroPresenter;
import com.zalviren.carbon.view.intro.IntroPresenterImpl;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashActivityPresenterImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.layer.sdk.LayerClient;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Provides;

import io.reactivex.Single;
import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * AppModule contain the Dependency module application.
 */
@dagger.Module
public class AppModule {

    /**
     * The Tag.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Provide gson gson.
     *
     * @return the gson
     */
    @Provides
    @Inject
    @ApplicationScope
    Gson provideGson() {
        // Lenient parsing accepts JSON that strict mode rejects. One instance is shared per
        // application component.
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    /**
     * Provide realm interactor realm interactor.
     *
     * @param context the context
     * @return the realm interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    RealmInteractor provideRealmInteractor(Context context) {
        return new RealmInteractorImpl(context);
    }

    /**
     * Provide real time manager real time manager.
     *
     * @return the real time manager
     */
    @Provides
    @Inject
    @ApplicationScope
    RealTimeManager provideRealTimeManager() {
        return new RealTimeManager();
    }

    /**
     * Provide activity manager frame activity manager.
     *
     * @return the frame activity manager
     */
    @Provides
    @Inject
    @ApplicationScope
    FrameActivityManager provideActivityManager() {
        return new FrameActivityManager();
    }

    /**
     * Provide dialog manager dialog manager.
     *
     * @param activityManager the activity manager
     * @return the dialog manager
     */
    @Provides
    @ApplicationScope
    DialogManager provideDialogManager(FrameActivityManager activityManager) {
        // Both bindings are application-scoped, so dialogs and the rest of the app use the same
        // activity manager.
        return new DialogManager(activityManager);
    }

    /**
     * Provide in app browser in app browser provider.
     *
     * @param context the context
     * @return the in app browser provider
     */
    @Provides
    @ApplicationScope
    OpenUriProvider provideInAppBrowser(Context context) {
        return new OpenUriProvider(context);
    }

    /**
     * Provide session manager session manager.
     *
     * @param realmInteractor the realm interactor
     * @return the session manager
     */
    @Provides
    @Inject
    @ApplicationScope
    SessionManager provideSessionManager(RealmInteractor realmInteractor) {
        final SessionManager sessionManager = new SessionManager(realmInteractor);
        // The default Realm is closed when this block exits. The user handed to the session
        // manager is therefore the value returned by copyObjectProperties, not the object read
        // from r.
        try (Realm r = Realm.getDefaultInstance()) {
            // If no session is stored, the new manager keeps its initial state and neither token
            // nor user is set.
            SessionManager realmSession = RealmInteractorImpl.getLastObject(r, SessionManager.class);
            if (realmSession != null) {
                // The token is restored even when the stored session has no user.
                sessionManager.setToken(realmSession.getToken());
                User user = realmSession.getUser();
                if (user != null) {
                    final User copyOfUser = RealmInteractorImpl.copyObjectProperties(r, user);
                    sessionManager.setUser(copyOfUser);
                }
            }
        }
        return sessionManager;
    }

    /**
     * Provide network manager single.
     *
     * @param carbonApp the carbon app
     * @return the single
     */
    @Provides
    @Inject
    @ApplicationScope
    Single<CarbonNetworkManager> provideNetworkManager(CarbonApp carbonApp) {
        // The app owns the network manager Single; this binding only shares it.
        return carbonApp.getNetworkManager();
    }

    /**
     * Provide layer client layer client.
     *
     * @param carbonApp the carbon app
     * @return the layer client
     */
    @Provides
    @Inject
    @ApplicationScope
    LayerClient provideLayerClient(CarbonApp carbonApp) {
        // Because of the scope, this runs once per application component, so the client is built
        // and logged once.
        Logger.d(TAG, "provideLayerClient() called with: carbonApp = [" + carbonApp + "]");
        // Push goes through Firebase Cloud Messaging with the sender id from resources. Pushes are
        // broadcast even while the app is in the foreground.
        LayerClient.Options options = new LayerClient.Options()
                .useFirebaseCloudMessaging(true)
                .broadcastPushInForeground(true)
                .alternateFcmSenderId(ResourceHelper.getStringById(R.string.firebase_cloud_messaging_sender_id));
        String layerAppId = ResourceHelper.getStringById(R.string.layer_production_app_id);
        // Order kept: the SDK is given the application before newInstance creates the client for
        // it.
        LayerClient.applicationCreated(carbonApp);
        LayerClient client = LayerClient.newInstance(carbonApp, layerAppId, options);
        // Only these MIME types are auto-downloaded. Custom types such as location/coordinate and
        // the meeting types must be listed here to be included.
        Set<String> autoDownloadMimeTypes = new HashSet<>();
        autoDownloadMimeTypes.add("text/plain");
        autoDownloadMimeTypes.add("image/png");
        autoDownloadMimeTypes.add("image/gif");
        autoDownloadMimeTypes.add("image/jpeg");
        autoDownloadMimeTypes.add("video/quicktime");
        autoDownloadMimeTypes.add("video/mp4");
        autoDownloadMimeTypes.add("location/coordinate");
        autoDownloadMimeTypes.add("application/meeting");
        autoDownloadMimeTypes.add("application/acceptMeeting");
        autoDownloadMimeTypes.add("application/declineMeeting");
        client.setAutoDownloadMimeTypes(autoDownloadMimeTypes);
        // The threshold is 10 * 1,024,000 = 10,240,000 bytes, not 10 * 1,048,576 = 10,485,760. The
        // L suffix makes the product a long.
        client.setAutoDownloadSizeThreshold(10 * 1024000L);
        return client;
    }

    /**
     * Provide layer interactor layer interactor.
     *
     * @param networkManagerSingle the network manager single
     * @param layerClient          the layer client
     * @return the layer interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    LayerInteractor provideLayerInteractor(Single<CarbonNetworkManager> networkManagerSingle,
                                           LayerClient layerClient) {
        // The layer service is read from the network manager only when the Single is subscribed,
        // so building the interactor does not wait for the network manager.
        return new LayerInteractorImpl(networkManagerSingle.flatMap(carbonNetworkManager ->
                Single.just(carbonNetworkManager.getLayerService())), layerClient);
    }

    /**
     * Provide linked in auth interactor linked in auth interactor.
     *
     * @return the linked in auth interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    LinkedInAuthInteractor provideLinkedInAuthInteractor() {
        return new LinkedInAuth2InteractorImpl();
    }

    /**
     * Provide user interactor user interactor.
     *
     * @param sessionManager      the session manager
     * @param realmInteractor     the realm interactor
     * @param networkSingle       the network single
     * @param realTimeManager     the real time manager
     * @return the user interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    UserInteractor provideUserInteractor(SessionManager sessionManager,
                                         RealmInteractor realmInteractor,
                                         Single<CarbonNetworkManager> networkSingle,
                                         RealTimeManager realTimeManager) {
        // Same lazy service lookup. Each interactor gets its own derived Single over the one
        // shared network manager Single.
        return new UserInteractorImpl(sessionManager,
                realmInteractor,
                networkSingle.flatMap(carbonNetworkManager ->
                        Single.just(carbonNetworkManager.getUserService())), realTimeManager);
    }

    /**
     * Provide event interactor event interactor.
     *
     * @param sessionManager  the session manager
     * @param realmInteractor the realm interactor
     * @param networkSingle   the network single
     * @param realTimeManager the real time manager
     * @return the event interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    EventInteractor provideEventInteractor(SessionManager sessionManager,
                                           RealmInteractor realmInteractor,
                                           Single<CarbonNetworkManager> networkSingle,
                                           RealTimeManager realTimeManager) {
        return new EventInteractorImpl(sessionManager, realmInteractor,
                networkSingle.flatMap(carbonNetworkManager ->
                        Single.just(carbonNetworkManager.getEventService())), realTimeManager);
    }

    /**
     * Provide connection interactor connection interactor.
     *
     * @param networkSingle   the network single
     * @param realTimeManager the real time manager
     * @return the connection interactor
     */
    @Provides
    @Inject
    @ApplicationScope
    ConnectionInteractor provideConnectionInteractor(Single<CarbonNetworkManager> networkSingle,
                                                     RealTimeManager realTimeManager) {
        return new ConnectionInteractorImpl(
                networkSingle.flatMap(carbonNetworkManager -> Single.just(carbonNetworkManager.getConnectionService())),
                realTimeManager, false);
    }


    /**
     * Provide intro presenter intro presenter.
     *
     * @param layerInteractor the layer interactor
     * @return the intro presenter
     */
    @Provides
    IntroPresenter provideIntroPresenter(LayerInteractor layerInteractor) {
        // Presenters are unscoped, unlike the interactors: each injection gets a new presenter,
        // while its dependencies stay one per application component.
        return new IntroPresenterImpl(layerInteractor);
    }

    /**
     * Provide splash screen presenter splash activity presenter.
     *
     * @param sessionManager     the session manager
     * @param userInteractor     the user interactor
     * @param eventInteractor    the event interactor
     * @param connectionInteractor the connection interactor
     * @return the splash activity presenter
     */
    @Provides
    SplashActivityPresenter provideSplashScreenPresenter(SessionManager sessionManager,
                                                         UserInteractor userInteractor,
                                                         EventInteractor eventInteractor,
                                                         ConnectionInteractor connectionInteractor) {
        return new SplashActivityPresenterImpl(sessionManager, userInteractor, eventInteractor,
                connectionInteractor);
    }

}
