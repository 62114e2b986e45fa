/*
 * Drives an AppModule instance through its provide methods as a member-injection step, drawing
 * each needed argument from seven providers held as final fields. A caller builds the injector
 * with create or the constructor, then calls injectMembers, which runs the module's provide
 * methods one after another in a fixed order and asks the matching provider for each argument at
 * the moment of the call. The static injectProvide methods each perform one of those calls with
 * providers passed in, so a single step can run without an injector instance. This class stores
 * none of the provide methods' return values.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.layer.sdk.LayerClient;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Holds only providers, not resolved objects, so nothing is looked up until injectMembers or a
 * static helper calls get() on them.
 */
public final class AppModule_MembersInjector implements MembersInjector<AppModule> {
  private final Provider<Context> appContextProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<CarbonApp> carbonAppProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<LayerClient> layerClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  /**
   * Stores the seven providers as given without null checks; a null provider only shows up later,
   * as a NullPointerException when get() is called on it.
   */
  public AppModule_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<CarbonApp> carbonAppProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<LayerClient> layerClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonAppProvider = carbonAppProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.layerClientProvider = layerClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  /**
   * Forwards its seven arguments, in the same order, to the constructor.
   */
  public static MembersInjector<AppModule> create(
      Provider<Context> appContextProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<CarbonApp> carbonAppProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<LayerClient> layerClientProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_MembersInjector(
        appContextProvider,
        realmInteractorProvider,
        carbonAppProvider,
        carbonNetworkManagerSingleProvider,
        layerClientProvider,
        sessionManagerProvider,
        realTimeManagerProvider);
  }

  @Override
  public void injectMembers(AppModule instance) {
    // Rejects a null module up front, so the failure states its cause instead of surfacing inside
    // the first provide call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The calls run in this fixed sequence, including the provide methods that take no argument,
    // and each result is dropped rather than kept.
    instance.provideGson();
    instance.provideRealmInteractor(appContextProvider.get());
    instance.provideRealTimeManager();
    instance.provideActivityManager();
    // realmInteractorProvider is asked again here and in two later calls; whether those get()
    // calls return one shared RealmInteractor or separate ones depends on the provider, not on
    // this class.
    instance.provideSessionManager(realmInteractorProvider.get());
    instance.provideNetworkManager(carbonAppProvider.get());
    // carbonAppProvider.get() is called again rather than reusing the value from the line above,
    // so the network manager and the layer client may receive different CarbonApp objects if the
    // provider does not share one.
    instance.provideLayerClient(carbonAppProvider.get());
    // Java evaluates arguments left to right, so the network-manager provider is queried before
    // the layer-client provider.
    instance.provideLayerInteractor(
        carbonNetworkManagerSingleProvider.get(), layerClientProvider.get());
    instance.provideLinkedInAuthInteractor();
    instance.provideUserInteractor(
        sessionManagerProvider.get(),
        realmInteractorProvider.get(),
        carbonNetworkManagerSingleProvider.get(),
        realTimeManagerProvider.get());
    instance.provideEventInteractor(
        sessionManagerProvider.get(),
        realmInteractorProvider.get(),
        carbonNetworkManagerSingleProvider.get(),
        realTimeManagerProvider.get());
    // Last step; both of its providers were already queried for the user and event calls and are
    // asked again here.
    instance.provideConnectionInteractor(
        carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  /**
   * Each static helper below repeats exactly one step of injectMembers, with the same argument
   * lookups, for a caller that holds the providers itself.
   */
  public static void injectProvideGson(AppModule instance) {
    instance.provideGson();
  }

  public static void injectProvideRealmInteractor(
      AppModule instance, Provider<Context> appContextProvider) {
    instance.provideRealmInteractor(appContextProvider.get());
  }

  public static void injectProvideRealTimeManager(AppModule instance) {
    instance.provideRealTimeManager();
  }

  public static void injectProvideActivityManager(AppModule instance) {
    instance.provideActivityManager();
  }

  public static void injectProvideSessionManager(
      AppModule instance, Provider<RealmInteractor> realmInteractorProvider) {
    instance.provideSessionManager(realmInteractorProvider.get());
  }

  public static void injectProvideNetworkManager(
      AppModule instance, Provider<CarbonApp> carbonAppProvider) {
    instance.provideNetworkManager(carbonAppProvider.get());
  }

  public static void injectProvideLayerClient(
      AppModule instance, Provider<CarbonApp> carbonAppProvider) {
    instance.provideLayerClient(carbonAppProvider.get());
  }

  public static void injectProvideLayerInteractor(
      AppModule instance,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<LayerClient> layerClientProvider) {
    instance.provideLayerInteractor(
        carbonNetworkManagerSingleProvider.get(), layerClientProvider.get());
  }

  public static void injectProvideLinkedInAuthInteractor(AppModule instance) {
    instance.provideLinkedInAuthInteractor();
  }

  public static void injectProvideUserInteractor(
      AppModule instance,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    instance.provideUserInteractor(
        sessionManagerProvider.get(),
        realmInteractorProvider.get(),
        carbonNetworkManagerSingleProvider.get(),
        realTimeManagerProvider.get());
  }

  public static void injectProvideEventInteractor(
      AppModule instance,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    instance.provideEventInteractor(
        sessionManagerProvider.get(),
        realmInteractorProvider.get(),
        carbonNetworkManagerSingleProvider.get(),
        realTimeManagerProvider.get());
  }

  public static void injectProvideConnectionInteractor(
      AppModule instance,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    instance.provideConnectionInteractor(
        carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }
}
