/*
 * Keeps one Provider for each of the chat fragment's injected fields and writes a fresh get()
 * result into presenter and layerClient on every injectMembers call. ChatFragment's initDagger
 * reaches this through the Chat subcomponent.
 */
package com.zalviren.carbon.view.home.pages.chat;

import com.layer.sdk.LayerClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter and layerClient fields from their providers.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatFragmentPresenter> presenterProvider;

  private final Provider<LayerClient> layerClientProvider;

  public ChatFragment_MembersInjector(Provider<ChatFragmentPresenter> presenterProvider,
      Provider<LayerClient> layerClientProvider) {
    this.presenterProvider = presenterProvider;
    this.layerClientProvider = layerClientProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatFragmentPresenter> presenterProvider,
      Provider<LayerClient> layerClientProvider) {
    return new ChatFragment_MembersInjector(presenterProvider, layerClientProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Fails before touching either provider when handed null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.layerClient = layerClientProvider.get();
  }

  /**
   * The single-field static helpers call get() again each time and do no null check, so a null
   * fragment throws at the assignment.
   */
  public static void injectPresenter(ChatFragment instance,
      Provider<ChatFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectLayerClient(ChatFragment instance,
      Provider<LayerClient> layerClientProvider) {
    instance.layerClient = layerClientProvider.get();
  }
}
