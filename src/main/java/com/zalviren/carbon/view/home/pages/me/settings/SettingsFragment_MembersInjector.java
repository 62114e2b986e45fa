/*
 * Sets the two injected fields of a SettingsFragment from their providers: injectMembers rejects a
 * null instance, then assigns openUriProvider followed by presenter, each taken from a fresh get()
 * call.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
	implements MembersInjector<SettingsFragment> {
	private final Provider<OpenUriProvider> openUriProvider;

	private final Provider<SettingsPresenter> presenterProvider;

	public SettingsFragment_MembersInjector(
		Provider<OpenUriProvider> openUriProvider,
		Provider<SettingsPresenter> presenterProvider) {
		this.openUriProvider = openUriProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SettingsFragment> create(
		Provider<OpenUriProvider> openUriProvider,
		Provider<SettingsPresenter> presenterProvider) {
		return new SettingsFragment_MembersInjector(
			openUriProvider, presenterProvider);
	}

	@Override
	public void injectMembers(SettingsFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		injectOpenUriProvider(instance, openUriProvider);
		injectPresenter(instance, presenterProvider);
	}

	/**
	 * These helpers are static, so a single field can be set without an injector instance; the
	 * direct assignment works because this class shares the fragment's package and the fields are
	 * protected.
	 */
	public static void injectOpenUriProvider(SettingsFragment instance,
		Provider<OpenUriProvider> openUriProvider) {
		instance.openUriProvider = openUriProvider.get();
	}

	public static void injectPresenter(SettingsFragment instance,
		Provider<SettingsPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}
