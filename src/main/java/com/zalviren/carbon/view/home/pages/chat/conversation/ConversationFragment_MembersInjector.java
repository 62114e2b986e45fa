/*
 * Fills the presenter and Layer client fields of a ConversationFragment from two providers. It can
 * fill both at once through injectMembers, or one field at a time through the static helpers. Each
 * call asks its provider afresh, so the provider decides whether the fragment gets a shared or a
 * new instance.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import com.layer.sdk.LayerClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector
    implements MembersInjector<ConversationFragment> {
  private final Provider<ConversationPresenter> presenterProvider;

  private final Provider<LayerClient> layerClientProvider;

  public ConversationFragment_MembersInjector(
      Provider<ConversationPresenter> presenterProvider,
      Provider<LayerClient> layerClientProvider) {
    this.presenterProvider = presenterProvider;
    this.layerClientProvider = layerClientProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<ConversationPresenter> presenterProvider,
      Provider<LayerClient> layerClientProvider) {
    return new ConversationFragment_MembersInjector(presenterProvider, layerClientProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // A null fragment fails at once, before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.layerClient = layerClientProvider.get();
  }

  /**
   * Sets only the presenter and leaves layerClient as it was; unlike injectMembers, this does not
   * check the fragment for null.
   */
  public static void injectPresenter(
      ConversationFragment instance, Provider<ConversationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLayerClient(
      ConversationFragment instance, Provider<LayerClient> layerClientProvider) {
    instance.layerClient = layerClientProvider.get();
  }
}
