/*
 * Sign-up bio screen, wired by Dagger and ButterKnife into the toolbar activity base. initExtras
 * keeps the provider type and password from the starting intent. The create-account click hides
 * the keyboard and hands the trimmed bio, together with those two values, to the presenter. When
 * the presenter reports success, goToSplash restarts at the splash with its clearTask option set.
 */
package com.zalviren.carbon.view.bio;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.credentials.CredentialsControllerModule;
import com.zalviren.carbon.dagger.controller.credentials.DaggerCredentialsControllerComponent;
import com.zalviren.carbon.provider.builder.UserInfoBuilder;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Last sign-up screen, after InfoActivity: the user writes a bio and creates the account. The
 * provider type and password of the sign-up come with the starting intent.
 */
public class BioActivity extends BaseToolbarActivity<BioActivityView, BioActivityPresenter>
        implements BioActivityView {

    /**
     * Set by the credentials component in initDagger. initPresenter hands this same instance to
     * the base.
     */
    @Inject
    protected BioActivityPresenter presenter;

    @BindView(R.id.multiStateFrameLayout_bio)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.edit_text_bio)
    protected EditText editTextBio;

    @BindView(R.id.button_create_account)
    protected Button buttonCreateAccount;

    /**
     * Missing extras default to empty strings rather than null, so the presenter always gets
     * non-null values. A provider sign-up thus passes an empty password.
     */
    private String providerType;
    private String password;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        providerType = extras.getString("providerType", "");
        password = extras.getString("password", "");
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Builds the credentials component on top of the app component and injects this activity,
        // which fills the presenter field.
        DaggerCredentialsControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().getAppComponent())
                .credentialsControllerModule(new CredentialsControllerModule())
                .build()
                .inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bio;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected BioActivityPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected BioActivityView initBaseView() {
        return this;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.shell_bio_title);
    }

    @Override
    public void onHomeButtonClicked() {
        super.onHomeButtonClicked();
        // Up finishes the screen without creating the account.
        finish();
    }

    //--------------------------------- Actions ---------------------------------

    @OnClick(R.id.button_create_account)
    protected void onCreateAccountClick() {
        KeyboardUtils.hideSoftKeyboard(this);
        // The bio is trimmed: " hi " is sent as "hi", and an all-space bio is sent as empty.
        presenter.executeCreateUser(editTextBio.getText().toString().trim(), providerType, password);
    }

    //--------------------------------- View ---------------------------------

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void goToSplash() {
        new SplashScreenActivity.Builder()
                .clearTask(true)
                .start(this);
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * Takes the provider type and the password of the sign-up (UserInfoBuilder's extras).
     */
    public static class Builder extends UserInfoBuilder<Builder, BioActivity> {
        /**
         * Tells the inherited builder which activity its intent starts.
         */
        @Override
        protected Class<BioActivity> initClass() {
            return BioActivity.class;
        }
    }
}
