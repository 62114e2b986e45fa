package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.view.home.pages.me.MeFragment;

import dagger.Subcomponent;

/**
 * The me tab and the screens it opens: linked accounts and settings.
 */
@Subcomponent(modules = MeModule.class)
public interface MeSubComponent {

    /**
     * Inject.
     *
     * @param fragment the me fragment
     */
    void inject(MeFragment fragment);

    /**
     * Create account sub component account sub component.
     *
     * @param module the module
     * @return the account sub component
     */
    AccountSubComponent createAccountSubComponent(AccountModule module);

    /**
     * Create settings sub component settings sub component.
     *
     * @param module the module
     * @return the settings sub component
     */
    SettingsSubComponent createSettingsSubComponent(SettingsModule module);
}
