/*
 * Keeps the LayerClient provider and writes a fresh get() result into the fragment on each
 * injectMembers call.
 */
package com.zalviren.carbon.view.home.pages.chat;

import com.layer.sdk.LayerClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns `layerClient` from the provider.
 */
public final class NewChatFragment_MembersInjector implements MembersInjector<NewChatFragment> {
  private final Provider<LayerClient> layerClientProvider;

  public NewChatFragment_MembersInjector(Provider<LayerClient> layerClientProvider) {
    this.layerClientProvider = layerClientProvider;
  }

  public static MembersInjector<NewChatFragment> create(Provider<LayerClient> layerClientProvider) {
    return new NewChatFragment_MembersInjector(layerClientProvider);
  }

  @Override
  public void injectMembers(NewChatFragment instance) {
    // A null fragment fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.layerClient = layerClientProvider.get();
  }

  /**
   * Skips the null check, so a null fragment throws at the assignment instead.
   */
  public static void injectLayerClient(NewChatFragment instance,
      Provider<LayerClient> layerClientProvider) {
    instance.layerClient = layerClientProvider.get();
  }
}
