/*
 * Supplies a DialogManager by calling AppModule.provideDialogManager with a FrameActivityManager
 * taken from a provider each time get() runs. get() wraps the result in
 * Preconditions.checkNotNull, so a null return becomes a NullPointerException carrying the given
 * message, while proxyProvideDialogManager makes the same module call with a ready argument and no
 * check.
 */
package com.zalviren.carbon.dagger.core;

import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDialogManagerFactory implements Factory<DialogManager> {
  private final AppModule module;

  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  public AppModule_ProvideDialogManagerFactory(
      AppModule module, Provider<FrameActivityManager> frameActivityManagerProvider) {
    this.module = module;
    this.frameActivityManagerProvider = frameActivityManagerProvider;
  }

  /**
   * No caching happens here: each get() asks the provider again and calls the module again.
   */
  @Override
  public DialogManager get() {
    return Preconditions.checkNotNull(
        module.provideDialogManager(frameActivityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogManager> create(
      AppModule module, Provider<FrameActivityManager> frameActivityManagerProvider) {
    return new AppModule_ProvideDialogManagerFactory(module, frameActivityManagerProvider);
  }

  /** Proxies {@link AppModule#provideDialogManager(FrameActivityManager)}. */
  public static DialogManager proxyProvideDialogManager(
      AppModule module, FrameActivityManager frameActivityManager) {
    return module.provideDialogManager(frameActivityManager);
  }
}
