/*
 * Password entry screen. It shows the email it was opened for, focuses the password field with the
 * keyboard, and on Next checks the input length before passing email and password to its
 * presenter. The email and the login flag come in as arguments written by its Builder; the flag
 * shows the forgot-password link only when logging in. That link asks for confirmation in a
 * dialog, then requests a reset. Error text on the input layout is set here or by the presenter
 * through showErrorForInputField.
 */
package com.zalviren.carbon.view.credentials.password;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.credentials.CredentialsControllerModule;
import com.zalviren.carbon.dagger.controller.credentials.DaggerCredentialsControllerComponent;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.fragment.BaseFragment;

import javax.inject.Inject;

public class PasswordFragment extends BaseFragment<PasswordFragmentView, PasswordFragmentPresenter>
		implements PasswordFragmentView {

	/**
	 * Shortest accepted password; also inserted into the error message shown for shorter input.
	 */
	protected static final int MIN_PASSWORD_LENGTH = 6;

	@BindView(R.id.text_body) protected TextView textBody;
	@BindView(R.id.text_input_layout) protected TextInputLayout textInputLayout;
	@BindView(R.id.text_input_edit_text) protected TextInputEditText textInputEditText;
	@BindView(R.id.text_forgot_password) protected TextView textForgotPassword;
	@Inject protected PasswordFragmentPresenter presenter;

	/**
	 * Both are read from the arguments in getExtras, falling back to an empty string and false
	 * when the keys are missing.
	 */
	private String email;
	private boolean isLogin;

	@Override protected PasswordFragmentPresenter initPresenter() {
		return presenter;
	}

	@Override protected int initLayoutId() {
		return R.layout.fragment_password;
	}

	@Override protected void getExtras(@NonNull Bundle arguments) {
		super.getExtras(arguments);
		// These keys must match the ones Builder.addExtras writes.
		email = arguments.getString("email", "");
		isLogin = arguments.getBoolean("isLogin", false);
	}

	@Override protected View postCreateView(View rootView) {
		View view = super.postCreateView(rootView);
		// Uses the values read from the arguments; if getExtras had not run, email would be null
		// and isLogin false, so the link would stay hidden.
		textBody.setText(email);
		textForgotPassword.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		return view;
	}

	/**
	 * Same component setup as the login activity; injection sets presenter, which initPresenter
	 * returns.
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

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Focusing once the view exists brings up the keyboard on the password field as the screen
		// opens.
		focusOnInputField();
	}

	@Override public void showErrorForInputField(String errorMessage) {
		textInputLayout.setError(errorMessage);
	}

	/**
	 * Focus on input field and show keyboard
	 */
	private void focusOnInputField() {
		KeyboardUtils.showSoftKeyboard(getBaseActivity(), textInputEditText);
	}

	@OnClick(R.id.button_next) protected void onNextClick() {
		Logger.d(TAG, "onNextClick() called");
		KeyboardUtils.hideSoftKeyboard(getBaseActivity());
		String inputText = textInputEditText.getEditableText()
		                                    .toString();
		// Example: "abc12" (5 characters) fails and shows the error with 6 filled in, while
		// "abc123" passes.
		if(!(TextUtils.isEmpty(inputText) || inputText.length() < MIN_PASSWORD_LENGTH)) {
			// Clears any earlier error before handing off.
			textInputLayout.setError(null);
			// The presenter only posts an event; the sign-in itself happens wherever that event is
			// handled.
			presenter.executeFirebase(email, inputText);
		} else {
			showErrorForInputField(
					ResourceHelper.getStringById(
							R.string.valid_password_error,
							MIN_PASSWORD_LENGTH
					)
			);
		}
	}

	@OnClick(R.id.text_forgot_password) protected void onForgotPasswordClicked() {
		Logger.d(TAG, "onForgotPasswordClicked() called");
		// The positive button sends the reset request, hides the keyboard and dismisses; the
		// negative button only dismisses.
		dialogManager.showDialog(
				R.string.login_forgot_password_title,
				R.string.login_forgot_password_message,
				(di, which) -> {
					presenter.executeResetPassword(email);
					KeyboardUtils.hideSoftKeyboard(getBaseActivity());
					di.dismiss();
				},
				(di, which) -> di.dismiss()
		);
	}

	@Override protected PasswordFragmentView initBaseView() {
		return this;
	}

	/**
	 * Collects the email and login flag and writes them as fragment arguments under the keys
	 * getExtras reads.
	 */
	public static class Builder extends CoreBuilder<Builder, PasswordFragment> {

		private String email;
		private boolean isLogin;

		public Builder email(String email) {
			this.email = email;
			return this;
		}

		public Builder isLogin(boolean isLogin) {
			this.isLogin = isLogin;
			return this;
		}

		@Override protected Bundle addExtras(Bundle args) {
			// Base extras are added first, and the two keys go into the bundle that call returns.
			args = super.addExtras(args);
			args.putString("email", email);
			args.putBoolean("isLogin", isLogin);
			return args;
		}

		@Override protected Class<PasswordFragment> initClass() {
			return PasswordFragment.class;
		}
	}
}
