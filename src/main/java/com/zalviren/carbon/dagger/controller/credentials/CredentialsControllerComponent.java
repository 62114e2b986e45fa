/*
 * Declares the Dagger component for the credential screens. It takes shared bindings from
 * AppComponent and presenters from CredentialsControllerModule, and each inject method fills the
 * injected members of one activity or fragment.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.scope.CredentialsControllerScope;
import com.zalviren.carbon.view.bio.BioActivity;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.password.PasswordFragment;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.info.InfoActivity;

import dagger.Component;

/**
 * Bindings with this scope, such as the user interactor, are created once and reused for the life
 * of one component instance.
 */
@CredentialsControllerScope
@Component(
        dependencies = AppComponent.class,
        modules = CredentialsControllerModule.class
)
public interface CredentialsControllerComponent {

    void inject(LoginActivity activity);
    void inject(SignUpActivity activity);
    void inject(InfoActivity activity);
    void inject(BioActivity activity);
    void inject(PasswordFragment fragment);
}
