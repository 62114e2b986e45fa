package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;

import dagger.Subcomponent;

/**
 * The settings screen. SettingsModule takes the session manager and the user, Layer and LinkedIn
 * interactors.
 */
@Subcomponent(modules = SettingsModule.class)
public interface SettingsSubComponent {

    void inject(SettingsFragment fragment);
}
