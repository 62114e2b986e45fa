/*
 * Supplies the presenters for the credential screens and the user interactor they share.
 * provideUserInteractor builds a UserInteractorImpl from the session, Realm and real-time
 * managers, plus a Single that resolves to the network manager's user service. The presenter
 * methods then take that interactor, adding the session manager and LinkedIn auth interactor where
 * needed. Only the interactor carries the component scope, so presenters made by one component
 * share one interactor, while every presenter request builds a new presenter.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.dagger.scope.CredentialsControllerScope;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.bio.BioActivityPresenter;
import com.zalviren.carbon.view.bio.BioActivityPresenterImpl;
import com.zalviren.carbon.view.credentials.login.LoginPresenter;
import com.zalviren.carbon.view.credentials.login.LoginPresenterImpl;
import com.zalviren.carbon.view.credentials.password.PasswordFragmentPresenter;
import com.zalviren.carbon.view.credentials.password.PasswordFragmentPresenterImpl;
import com.zalviren.carbon.view.credentials.signup.SignUpPresenter;
import com.zalviren.carbon.view.credentials.signup.SignUpPresenterImpl;
import com.zalviren.carbon.view.info.InfoActivityPresenter;
import com.zalviren.carbon.view.info.InfoActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Single;

import javax.inject.Inject;

@Module
public class CredentialsControllerModule {

    @Provides@Inject
    @CredentialsControllerScope
    UserInteractor provideUserInteractor(SessionManager sessionManager,
                                         RealmInteractor realmInteractor,
                                         Single<CarbonNetworkManager> carbonNetworkManagerSingle,
                                         RealTimeManager realTimeManager) {

        // flatMap defers the service lookup: getUserService runs only after the network manager
        // Single emits to a subscriber. The interactor therefore receives a Single of the user
        // service, not the manager itself, and a failure of the manager Single reaches whoever
        // subscribes to the service Single.
        return new UserInteractorImpl(sessionManager, realmInteractor, carbonNetworkManagerSingle
                .flatMap(carbonNetworkManager -> Single.just(carbonNetworkManager.getUserService())), realTimeManager);
    }

    /**
     * SessionManager and LinkedInAuthInteractor are not bound in this module. Within one
     * component, the login, sign-up and info presenters all get the same scoped interactor.
     */
    @Provides
    LoginPresenter provideLoginPresenter(SessionManager sessionManager,
                                         UserInteractor userInteractor,
                                         LinkedInAuthInteractor linkedInAuthInteractor) {

        return new LoginPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor);
    }

    @Provides
    SignUpPresenter provideSignUpPresenter(SessionManager sessionManager,
                                           UserInteractor userInteractor,
                                           LinkedInAuthInteractor linkedInAuthInteractor) {

        return new SignUpPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor);
    }

    @Provides
    InfoActivityPresenter provideInfoPresenter(SessionManager sessionManager,
                                                UserInteractor userInteractor,
                                                LinkedInAuthInteractor linkedInAuthInteractor) {

        return new InfoActivityPresenterImpl(sessionManager, userInteractor, linkedInAuthInteractor);
    }

    @Provides
    BioActivityPresenter provideBioPresenter(SessionManager sessionManager,
                                             UserInteractor userInteractor) {

        return new BioActivityPresenterImpl(sessionManager, userInteractor);
    }

    @Provides
    PasswordFragmentPresenter providePasswordFragmentPresenter(UserInteractor userInteractor) {

        return new PasswordFragmentPresenterImpl(userInteractor);
    }
}
