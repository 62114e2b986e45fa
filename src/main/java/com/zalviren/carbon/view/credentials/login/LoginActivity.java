/*
 * Login screen activity that injects its presenter through a component built on the app-wide
 * component, then gives that presenter, and itself as the view, to the base credentials activity.
 * isLogin returning true marks this as the login flow for the base class. goToSplash leaves the
 * screen by starting the splash screen with the task cleared.
 */
package com.zalviren.carbon.view.credentials.login;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.credentials.CredentialsControllerModule;
import com.zalviren.carbon.dagger.controller.credentials.DaggerCredentialsControllerComponent;
import com.zalviren.carbon.view.credentials.BaseCredentialsActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;

import javax.inject.Inject;

public class LoginActivity extends BaseCredentialsActivity<LoginView, LoginPresenter> implements LoginView {

	@Inject protected LoginPresenter loginPresenter;

	/**
	 * Builds a new component on each call and injects loginPresenter. initPresenter returns that
	 * field, so it yields null unless this method has already run.
	 */
	@Override protected void initDagger() {
		super.initDagger();
		DaggerCredentialsControllerComponent.builder()
		                                    .appComponent(CarbonApp.getInstance()
		                                                           .getAppComponent())
		                                    .credentialsControllerModule(new CredentialsControllerModule())
		                                    .build()
		                                    .inject(this);
	}

	@Override protected LoginPresenter initPresenter() {
		return loginPresenter;
	}

	@Override public void goToSplash() {
		new SplashScreenActivity.Builder().clearTask(true).start(this);
	}

	@Override protected LoginView initBaseView() {
		return this;
	}

	@Override protected boolean isLogin() {
		return true;
	}

	/**
	 * Builder for starting this activity; initClass gives the base builder the class to launch.
	 */
	public static class LoginBuilder extends BaseCredentialsActivity.Builder<LoginBuilder, LoginActivity> {

		@Override protected Class<LoginActivity> initClass() {
			return LoginActivity.class;
		}
	}
}
