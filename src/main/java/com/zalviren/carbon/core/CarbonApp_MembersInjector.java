/*
 * Dagger members injector for CarbonApp: it holds one Provider for each @Inject field of CarbonApp
 * and, when injectMembers runs, pulls a value from each and writes it straight into the matching
 * field. These direct writes to protected fields work because this class sits in the same package
 * as CarbonApp. The static inject methods each set one field from a given provider, without
 * needing an injector instance.
 */
package com.zalviren.carbon.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarbonApp_MembersInjector implements MembersInjector<CarbonApp> {
  /**
   * Providers are stored, not resolved; get() is deferred until injection, so the binding's scope
   * decides whether repeated injections share objects.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public CarbonApp_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.frameActivityManagerProvider = frameActivityManagerProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.openUriProvider = openUriProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same providers in the
   * same order.
   */
  public static MembersInjector<CarbonApp> create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new CarbonApp_MembersInjector(
        contextProvider,
        gsonProvider,
        realmInteractorProvider,
        frameActivityManagerProvider,
        dialogManagerProvider,
        openUriProvider);
  }

  @Override
  public void injectMembers(CarbonApp instance) {
    // Fails fast on a null target before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per field on each injection, in declaration order; if a provider throws,
    // the fields after it keep their earlier values.
    instance.context = contextProvider.get();
    instance.gson = gsonProvider.get();
    instance.realmInteractor = realmInteractorProvider.get();
    instance.frameActivityManager = frameActivityManagerProvider.get();
    instance.dialogManager = dialogManagerProvider.get();
    instance.openUriProvider = openUriProvider.get();
  }

  /**
   * Each static helper like this one resolves one provider and assigns one field, leaving the
   * other five fields unchanged.
   */
  public static void injectContext(CarbonApp instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectGson(CarbonApp instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectRealmInteractor(CarbonApp instance,
      Provider<RealmInteractor> realmInteractorProvider) {
    instance.realmInteractor = realmInteractorProvider.get();
  }

  public static void injectFrameActivityManager(CarbonApp instance,
      Provider<FrameActivityManager> frameActivityManagerProvider) {
    instance.frameActivityManager = frameActivityManagerProvider.get();
  }

  public static void injectDialogManager(CarbonApp instance,
      Provider<DialogManager> dialogManagerProvider) {
    instance.dialogManager = dialogManagerProvider.get();
  }

  public static void injectOpenUriProvider(CarbonApp instance,
      Provider<OpenUriProvider> openUriProvider) {
    instance.openUriProvider = openUriProvider.get();
  }
}
