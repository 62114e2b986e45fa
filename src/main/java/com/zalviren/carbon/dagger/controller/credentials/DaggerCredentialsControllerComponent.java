/*
 * Wires the dependency graph of the credentials screens over an AppComponent. Builder.build checks
 * its inputs and calls the private constructor, which assigns every provider and members injector
 * once in initialize. Six AppComponent accessors are wrapped as providers; the module's factories
 * combine them into one scoped UserInteractor and one unscoped presenter per screen, and each
 * members injector pairs a screen with its providers. After construction the inject methods only
 * run those injectors, so the component holds no state beyond the providers built here.
 */
package com.zalviren.carbon.dagger.controller.credentials;

import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.bio.BioActivity;
import com.zalviren.carbon.view.bio.BioActivityPresenter;
import com.zalviren.carbon.view.bio.BioActivity_MembersInjector;
import com.zalviren.carbon.view.credentials.login.LoginActivity;
import com.zalviren.carbon.view.credentials.login.LoginActivity_MembersInjector;
import com.zalviren.carbon.view.credentials.login.LoginPresenter;
import com.zalviren.carbon.view.credentials.password.PasswordFragment;
import com.zalviren.carbon.view.credentials.password.PasswordFragmentPresenter;
import com.zalviren.carbon.view.credentials.password.PasswordFragment_MembersInjector;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity;
import com.zalviren.carbon.view.credentials.signup.SignUpActivity_MembersInjector;
import com.zalviren.carbon.view.credentials.signup.SignUpPresenter;
import com.zalviren.carbon.view.info.InfoActivity;
import com.zalviren.carbon.view.info.InfoActivityPresenter;
import com.zalviren.carbon.view.info.InfoActivity_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Credentials component over AppComponent: the scoped user interactor, one unscoped presenter per
 * credentials screen, and the members injectors of those screens. Everything else is read from
 * AppComponent through the small providers at the bottom.
 */
public final class DaggerCredentialsControllerComponent implements CredentialsControllerComponent {
  /**
   * Each AppComponent-backed provider asks AppComponent again on every get(), so it returns
   * whatever AppComponent returns at that moment.
   */
  private Provider<SessionManager> sessionManagerProvider;

  private Provider<RealmInteractor> realmInteractorProvider;

  private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private Provider<RealTimeManager> realtimeManagerProvider;

  /**
   * The single DoubleCheck-wrapped provider here: its first get() builds the interactor and every
   * later get() returns that same instance.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  private Provider<OpenUriProvider> inAppBrowserProvider;

  /**
   * Unscoped, so every get() runs the module factory again and yields a new LoginPresenter.
   */
  private Provider<LoginPresenter> provideLoginPresenterProvider;

  /**
   * Combines the browser provider with the login presenter provider; SignUp's injector takes the
   * same pair, while Info, Bio and Password take only their presenter.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<SignUpPresenter> provideSignUpPresenterProvider;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private Provider<InfoActivityPresenter> provideInfoPresenterProvider;

  private MembersInjector<InfoActivity> infoActivityMembersInjector;

  private Provider<BioActivityPresenter> provideBioPresenterProvider;

  private MembersInjector<BioActivity> bioActivityMembersInjector;

  private Provider<PasswordFragmentPresenter> providePasswordFragmentPresenterProvider;

  private MembersInjector<PasswordFragment> passwordFragmentMembersInjector;

  /**
   * Reached only from Builder.build, which has already checked that appComponent is set.
   */
  private DaggerCredentialsControllerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider field must be assigned before the factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Every AppComponent provider receives builder.appComponent, which build() guarantees is
    // non-null before this runs.
    this.sessionManagerProvider = new SessionManagerProvider(builder.appComponent);

    this.realmInteractorProvider = new RealmInteractorProvider(builder.appComponent);

    this.carbonNetworkManagerSingleProvider =
        new CarbonNetworkManagerSingleProvider(builder.appComponent);

    this.realtimeManagerProvider = new RealtimeManagerProvider(builder.appComponent);

    // Scoped: one user interactor for every screen this component injects.
    this.provideUserInteractorProvider =
        DoubleCheck.provider(
            CredentialsControllerModule_ProvideUserInteractorFactory.create(
                builder.credentialsControllerModule,
                sessionManagerProvider,
                realmInteractorProvider,
                carbonNetworkManagerSingleProvider,
                realtimeManagerProvider));

    this.linkedInAuthInteractorProvider = new LinkedInAuthInteractorProvider(builder.appComponent);

    this.inAppBrowserProvider = new InAppBrowserProvider(builder.appComponent);

    // Login, SignUp and Info presenters take the same three inputs (session manager, the shared
    // user interactor, the LinkedIn auth interactor), each through its own module factory.
    this.provideLoginPresenterProvider =
        CredentialsControllerModule_ProvideLoginPresenterFactory.create(
            builder.credentialsControllerModule,
            sessionManagerProvider,
            provideUserInteractorProvider,
            linkedInAuthInteractorProvider);

    // Assigned after both providers it takes, since the injector keeps the provider references it
    // is given at this point.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(inAppBrowserProvider, provideLoginPresenterProvider);

    this.provideSignUpPresenterProvider =
        CredentialsControllerModule_ProvideSignUpPresenterFactory.create(
            builder.credentialsControllerModule,
            sessionManagerProvider,
            provideUserInteractorProvider,
            linkedInAuthInteractorProvider);

    this.signUpActivityMembersInjector =
        SignUpActivity_MembersInjector.create(inAppBrowserProvider, provideSignUpPresenterProvider);

    this.provideInfoPresenterProvider =
        CredentialsControllerModule_ProvideInfoPresenterFactory.create(
            builder.credentialsControllerModule,
            sessionManagerProvider,
            provideUserInteractorProvider,
            linkedInAuthInteractorProvider);

    this.infoActivityMembersInjector = InfoActivity_MembersInjector.create(provideInfoPresenterProvider);

    // Bio's presenter needs the session manager and the shared user interactor but no auth
    // interactor.
    this.provideBioPresenterProvider =
        CredentialsControllerModule_ProvideBioPresenterFactory.create(
            builder.credentialsControllerModule, sessionManagerProvider, provideUserInteractorProvider);

    this.bioActivityMembersInjector = BioActivity_MembersInjector.create(provideBioPresenterProvider);

    // The password presenter depends only on the scoped user interactor.
    this.providePasswordFragmentPresenterProvider =
        CredentialsControllerModule_ProvidePasswordFragmentPresenterFactory.create(
            builder.credentialsControllerModule, provideUserInteractorProvider);

    this.passwordFragmentMembersInjector =
        PasswordFragment_MembersInjector.create(providePasswordFragmentPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Each injection asks the presenter provider afresh, so two LoginActivity instances get two
    // presenters but share the one UserInteractor of this component.
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InfoActivity activity) {
    infoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BioActivity activity) {
    bioActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PasswordFragment fragment) {
    passwordFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    /**
     * Optional; left null until build() fills in a default module.
     */
    private CredentialsControllerModule credentialsControllerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * appComponent is required; credentialsControllerModule defaults to a new module.
     */
    public CredentialsControllerComponent build() {
      // The default module is set before the appComponent check, so a failing build still replaces
      // a null module; a missing appComponent throws IllegalStateException whose message begins
      // with AppComponent's canonical class name.
      if (credentialsControllerModule == null) {
        this.credentialsControllerModule = new CredentialsControllerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCredentialsControllerComponent(this);
    }

    public Builder credentialsControllerModule(CredentialsControllerModule credentialsControllerModule) {
      // A null argument fails here at once with NullPointerException, rather than later in
      // build().
      this.credentialsControllerModule = Preconditions.checkNotNull(credentialsControllerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  //--------------------------------- AppComponent bindings ---------------------------------

  private static class SessionManagerProvider implements Provider<SessionManager> {
    /**
     * Holds the AppComponent and reads one accessor per get(); the other provider classes below
     * follow the same shape.
     */
    private final AppComponent appComponent;

    SessionManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      // A null from AppComponent fails with NullPointerException when a factory or injector first
      // calls get(), not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RealmInteractorProvider implements Provider<RealmInteractor> {
    private final AppComponent appComponent;

    RealmInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealmInteractor get() {
      // Same null rule as above, for the Realm interactor accessor.
      return Preconditions.checkNotNull(
          appComponent.realmInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CarbonNetworkManagerSingleProvider
      implements Provider<Single<CarbonNetworkManager>> {
    private final AppComponent appComponent;

    CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Single<CarbonNetworkManager> get() {
      // Yields the Single itself, not a CarbonNetworkManager, so factories receive the deferred
      // value and subscribe when they need it.
      return Preconditions.checkNotNull(
          appComponent.carbonNetworkManagerSingle(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RealtimeManagerProvider implements Provider<RealTimeManager> {
    private final AppComponent appComponent;

    RealtimeManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealTimeManager get() {
      return Preconditions.checkNotNull(
          appComponent.realtimeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LinkedInAuthInteractorProvider implements Provider<LinkedInAuthInteractor> {
    private final AppComponent appComponent;

    LinkedInAuthInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LinkedInAuthInteractor get() {
      // Feeds the Login, SignUp and Info presenter factories only.
      return Preconditions.checkNotNull(
          appComponent.linkedInAuthInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InAppBrowserProvider implements Provider<OpenUriProvider> {
    private final AppComponent appComponent;

    InAppBrowserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OpenUriProvider get() {
      // Feeds only the Login and SignUp members injectors.
      return Preconditions.checkNotNull(
          appComponent.inAppBrowserProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
