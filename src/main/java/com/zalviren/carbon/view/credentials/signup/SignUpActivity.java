/*
 * The sign-up screen reuses the shared credentials screen, sets its header, body and
 * call-to-action texts to sign-up wording, and sends the user on to the info screen. In
 * initDagger, Dagger injects the presenter. initPresenter returns that injected field and
 * initBaseView returns this activity, so the presenter drives the activity through SignUpView.
 * Because initPresenter only reads a field, it gets null if it is called before initDagger has
 * injected.
 */
package com.zalviren.carbon.view.credentials.signup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.credentials.CredentialsControllerModule;
import com.zalviren.carbon.dagger.controller.credentials.DaggerCredentialsControllerComponent;
import com.zalviren.carbon.view.credentials.BaseCredentialsActivity;
import com.zalviren.carbon.view.info.InfoActivity;

import javax.inject.Inject;

public class SignUpActivity extends BaseCredentialsActivity<SignUpView, SignUpPresenter> implements SignUpView {

    @Inject
    protected SignUpPresenter signUpPresenter;

    @BindView(R.id.text_header)
    protected TextView textHeader;

    @BindView(R.id.text_body)
    protected TextView textBody;

    @BindView(R.id.text_call_to_action)
    protected TextView textCallToAction;

    @Override
    protected void initDagger() {
        super.initDagger();

        // Builds a credentials component on top of the app-wide component and injects this
        // activity, which fills its @Inject fields such as signUpPresenter.
        DaggerCredentialsControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().getAppComponent())
                .credentialsControllerModule(new CredentialsControllerModule())
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views are bound by now and are set after super.onActivityCreated. The body view
        // gets the second header string, and the call-to-action gets the "or" text.
        textHeader.setText(R.string.sign_up_header_1);
        textBody.setText(R.string.sign_up_header_2);
        textCallToAction.setText(R.string.sign_up_or_text);
    }

    /**
     * Social sign-ups reach here with an empty password. The email path passes the password
     * carried by the Firebase email event.
     */
    @Override
    public void goToInfoPage(String providerType, String password) {
        new InfoActivity.Builder()
                .providerType(providerType)
                .password(password)
                .start(this);
    }

    @Override
    protected SignUpPresenter initPresenter() {
        return signUpPresenter;
    }

    @Override
    protected SignUpView initBaseView() {
        return this;
    }

    /**
     * initClass tells the generic builder which activity class to start.
     */
    public static class SignUpBuilder extends Builder<SignUpBuilder, SignUpActivity> {
        @Override
        protected Class<SignUpActivity> initClass() {
            return SignUpActivity.class;
        }
    }
}
