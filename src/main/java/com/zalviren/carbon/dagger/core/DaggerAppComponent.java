/*
 * Builds and holds the app's dependency graph: Builder collects the two modules, the private
 * constructor runs initialize once to wire a provider for each binding, and the AppComponent
 * methods then hand out instances or fill an object's injected fields. Most providers are wrapped
 * in DoubleCheck, so that binding is created lazily on the first get() and the same instance is
 * returned afterwards for the life of this component. The splash and intro presenters are not
 * wrapped. Factories receive the providers they depend on, so initialize must assign the providers
 * in dependency order.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.core.CarbonApp_MembersInjector;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.intro.IntroActivity;
import com.zalviren.carbon.view.intro.IntroActivity_MembersInjector;
import com.zalviren.carbon.view.intro.IntroPresenter;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity_MembersInjector;
import com.google.gson.Gson;
import com.layer.sdk.LayerClient;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned afterwards; calling
   * get() on one may build its object the first time.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<RealmInteractor> provideRealmInteractorProvider;

  private Provider<FrameActivityManager> provideActivityManagerProvider;

  private Provider<DialogManager> provideDialogManagerProvider;

  private Provider<OpenUriProvider> provideInAppBrowserProvider;

  /**
   * Fills CarbonApp's injected fields from six providers and creates nothing until
   * inject(CarbonApp) runs.
   */
  private MembersInjector<CarbonApp> carbonAppMembersInjector;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<CarbonApp> provideCarbonAppProvider;

  /**
   * Holds a Single rather than the manager itself, so callers subscribe to obtain the manager;
   * DoubleCheck caches the Single object, not what it emits.
   */
  private Provider<Single<CarbonNetworkManager>> provideNetworkManagerProvider;

  private Provider<RealTimeManager> provideRealTimeManagerProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<EventInteractor> provideEventInteractorProvider;

  private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

  /**
   * Unscoped: each get() calls the module's factory again, so every SplashScreenActivity injection
   * receives its own presenter.
   */
  private Provider<SplashActivityPresenter> provideSplashScreenPresenterProvider;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private Provider<LayerClient> provideLayerClientProvider;

  private Provider<LayerInteractor> provideLayerInteractorProvider;

  private Provider<IntroPresenter> provideIntroPresenterProvider;

  private MembersInjector<IntroActivity> introActivityMembersInjector;

  private Provider<LinkedInAuthInteractor> provideLinkedInAuthInteractorProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that
   * contextModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider after all the providers it depends on, because the factories capture the
   * provider references passed at this moment; moving an assignment below one of its users would
   * hand that factory a null provider. Example: provideSessionManagerProvider needs
   * provideRealmInteractorProvider, which needs provideContextProvider, so they are assigned in
   * that order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both bindings from contextModule rely on build() having rejected a missing ContextModule.
    this.provideContextProvider =
        DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));

    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideRealmInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealmInteractorFactory.create(
                builder.appModule, provideContextProvider));

    this.provideActivityManagerProvider =
        DoubleCheck.provider(AppModule_ProvideActivityManagerFactory.create(builder.appModule));

    this.provideDialogManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDialogManagerFactory.create(
                builder.appModule, provideActivityManagerProvider));

    this.provideInAppBrowserProvider =
        DoubleCheck.provider(
            AppModule_ProvideInAppBrowserFactory.create(
                builder.appModule, provideContextProvider));

    // Built only after all six of its providers have been assigned; it needs no scoping because it
    // just forwards to them.
    this.carbonAppMembersInjector =
        CarbonApp_MembersInjector.create(
            provideContextProvider,
            provideGsonProvider,
            provideRealmInteractorProvider,
            provideActivityManagerProvider,
            provideDialogManagerProvider,
            provideInAppBrowserProvider);

    this.provideSessionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSessionManagerFactory.create(
                builder.appModule, provideRealmInteractorProvider));

    this.provideCarbonAppProvider =
        DoubleCheck.provider(ContextModule_ProvideCarbonAppFactory.create(builder.contextModule));

    // The network manager depends on the CarbonApp binding from contextModule, not on the Context
    // binding.
    this.provideNetworkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkManagerFactory.create(
                builder.appModule, provideCarbonAppProvider));

    this.provideRealTimeManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealTimeManagerFactory.create(builder.appModule));

    // The user and event interactors take the same four cached dependencies, so both work with one
    // session manager, realm interactor, network manager and realtime manager.
    this.provideUserInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserInteractorFactory.create(
                builder.appModule,
                provideSessionManagerProvider,
                provideRealmInteractorProvider,
                provideNetworkManagerProvider,
                provideRealTimeManagerProvider));

    this.provideEventInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventInteractorFactory.create(
                builder.appModule,
                provideSessionManagerProvider,
                provideRealmInteractorProvider,
                provideNetworkManagerProvider,
                provideRealTimeManagerProvider));

    this.provideConnectionInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideConnectionInteractorFactory.create(
                builder.appModule, provideNetworkManagerProvider, provideRealTimeManagerProvider));

    // Every presenter built here still receives the shared cached interactors, even though the
    // presenter itself is new each time.
    this.provideSplashScreenPresenterProvider =
        AppModule_ProvideSplashScreenPresenterFactory.create(
            builder.appModule,
            provideSessionManagerProvider,
            provideUserInteractorProvider,
            provideEventInteractorProvider,
            provideConnectionInteractorProvider);

    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(provideSplashScreenPresenterProvider);

    this.provideLayerClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideLayerClientFactory.create(
                builder.appModule, provideCarbonAppProvider));

    this.provideLayerInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideLayerInteractorFactory.create(
                builder.appModule, provideNetworkManagerProvider, provideLayerClientProvider));

    // Also unscoped, so each IntroActivity injection gets a new presenter wrapping the one cached
    // LayerInteractor.
    this.provideIntroPresenterProvider =
        AppModule_ProvideIntroPresenterFactory.create(
            builder.appModule, provideLayerInteractorProvider);

    this.introActivityMembersInjector =
        IntroActivity_MembersInjector.create(
            provideInAppBrowserProvider, provideIntroPresenterProvider);

    // Assigned last; it depends on nothing else in this graph and is reached only through
    // linkedInAuthInteractor().
    this.provideLinkedInAuthInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideLinkedInAuthInteractorFactory.create(builder.appModule));
  }

  /**
   * Each inject method passes the target to its members injector, which pulls values from the
   * providers and sets the target's injected fields.
   */
  @Override
  public void inject(CarbonApp app) {
    carbonAppMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    splashScreenActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IntroActivity activity) {
    introActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Accessors call get() directly; for a DoubleCheck-wrapped binding the first call from any
   * accessor or injector builds the instance and every later call returns that same one.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public CarbonApp carbonApp() {
    return provideCarbonAppProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public RealmInteractor realmInteractor() {
    return provideRealmInteractorProvider.get();
  }

  @Override
  public RealTimeManager realtimeManager() {
    return provideRealTimeManagerProvider.get();
  }

  @Override
  public FrameActivityManager frameActivityManager() {
    return provideActivityManagerProvider.get();
  }

  @Override
  public DialogManager dialogManager() {
    return provideDialogManagerProvider.get();
  }

  @Override
  public OpenUriProvider inAppBrowserProvider() {
    return provideInAppBrowserProvider.get();
  }

  @Override
  public SessionManager sessionManager() {
    return provideSessionManagerProvider.get();
  }

  @Override
  public Single<CarbonNetworkManager> carbonNetworkManagerSingle() {
    return provideNetworkManagerProvider.get();
  }

  @Override
  public LayerClient layerClient() {
    return provideLayerClientProvider.get();
  }

  @Override
  public LayerInteractor layerInteractor() {
    return provideLayerInteractorProvider.get();
  }

  @Override
  public LinkedInAuthInteractor linkedInAuthInteractor() {
    return provideLinkedInAuthInteractorProvider.get();
  }

  /**
   * Collects the modules before build(): contextModule is mandatory, while appModule falls back to
   * a default AppModule when it is not set.
   */
  public static final class Builder {
    private AppModule appModule;

    private ContextModule contextModule;

    private Builder() {}

    public AppComponent build() {
      // Fails fast with an IllegalStateException naming ContextModule, because several bindings
      // cannot be created without it.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        // The default is built with AppModule's no-arg constructor, so calling appModule(...) is
        // optional.
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws a NullPointerException here, so a null module fails at the setter
      // instead of reaching build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
