package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.view.intro.IntroActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.google.gson.Gson;
import com.layer.sdk.LayerClient;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Component;

import io.reactivex.Single;

/**
 * The interface App component.
 */
@ApplicationScope
@Component(modules = {AppModule.class, ContextModule.class})
public interface AppComponent {

    /**
     * <p>inject.</p>
     *
     * @param carbonApp a {@link com.zalviren.carbon.core.CarbonApp} object.
     */
    void inject(CarbonApp carbonApp);


    /**
     * Inject.
     *
     * @param activity the activity
     */
    void inject(SplashScreenActivity activity);

    /**
     * Inject.
     *
     * @param activity the activity
     */
    void inject(IntroActivity activity);

    /**
     * Carbon app carbon app.
     *
     * @return the carbon app
     */
    CarbonApp carbonApp();

    /**
     * Session manager session manager.
     *
     * @return the session manager
     */
    SessionManager sessionManager();

    /**
     * Network manager single.
     *
     * @return the single
     */
    Single<CarbonNetworkManager> carbonNetworkManagerSingle();

    /**
     * Context context.
     *
     * @return the context
     */
    Context context();

    /**
     * Gson gson.
     *
     * @return the gson
     */
    Gson gson();

    /**
     * Realm interactor realm interactor.
     *
     * @return the realm interactor
     */
    RealmInteractor realmInteractor();

    /**
     * Realtime manager real time manager.
     *
     * @return the real time manager
     */
    RealTimeManager realtimeManager();

    /**
     * In app browser provider in app browser provider.
     *
     * @return the in app browser provider
     */
    OpenUriProvider inAppBrowserProvider();

    /**
     * Activity manager frame activity manager.
     *
     * @return the frame activity manager
     */
    FrameActivityManager frameActivityManager();

    /**
     * Dialog manager dialog manager.
     *
     * @return the dialog manager
     */
    DialogManager dialogManager();

    /**
     * Linked in auth interactor linked in auth interactor.
     *
     * @return the linked in auth interactor
     */
    LinkedInAuthInteractor linkedInAuthInteractor();

    /**
     * Layer client layer client.
     *
     * @return the layer client
     */
    LayerClient layerClient();

    /**
     * Layer interactor layer interactor.
     *
     * @return the layer interactor
     */
    LayerInteractor layerInteractor();
}
