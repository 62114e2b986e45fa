/*
 * Runs a full-screen screen that collects an email for sign-in or sign-up and hands the email
 * checks and social sign-in to the presenter. onActivityCreated wires the keyboard action to
 * onNextClick. When isLogin() is false it also builds the clickable terms text and the terms
 * checkbox, whose changes drive validateButtons. Every user action first hides the keyboard and
 * must pass isTermsChecked. The presenter answers through showErrorForInputField or
 * openPasswordPage, which stacks a PasswordFragment that close and back remove before the activity
 * finishes. onResume re-checks Play services each time and finishes with an error when they are
 * unavailable.
 */
package com.zalviren.carbon.view.credentials;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.credentials.password.PasswordFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The presenter type is bound to the same view type, so a subclass picks both together. The only
 * mode switch is the overridable isLogin().
 */
public abstract class BaseCredentialsActivity<BaseCredentialsViewT extends BaseCredentialsView,
        BaseCredentialsPresenterT extends BaseCredentialsPresenter<BaseCredentialsViewT>>
        extends BaseActivity<BaseCredentialsViewT, BaseCredentialsPresenterT>
        implements BaseCredentialsView {

    /**
     * Filled by BaseCredentialsActivity_MembersInjector. Here it is used only by
     * TermsClickableSpan to open the terms and privacy URLs.
     */
    @Inject protected OpenUriProvider openUriProvider;

    @BindView(R.id.multiStateFrameLayout_login) protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_input_layout) protected TextInputLayout textInputLayout;
    @BindView(R.id.text_input_edit_text) protected TextInputEditText textInputEditText;
    
    @BindView(R.id.relative_terms) protected RelativeLayout relativeTerms;
    @BindView(R.id.checkbox_terms) protected CheckBox checkBoxTerms;
    @BindView(R.id.text_spannable_terms) protected TextView textSpannableTerms;

    @BindView(R.id.button_next) protected Button buttonNext;

    @BindView(R.id.image_facebook) protected ImageView imageFacebook;
    @BindView(R.id.image_google) protected ImageView imageGoogle;
    @BindView(R.id.image_linkedIn) protected ImageView imageLinkedIn;

    // region Lifecycle

    @Override
    protected void initLayoutFlags() {
        super.initLayoutFlags();
        // setFlags only changes the bits named in the mask, so any window flags set by
        // super.initLayoutFlags() are kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_credentials;
    }

    @Nullable
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // IME_NULL is what the listener receives for a hardware Enter key, so Enter, like Done,
        // submits the email. Returning true consumes the event, and any other action falls through
        // to default handling.
        textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_NULL ||
                    actionId == EditorInfo.IME_ACTION_DONE) {
                onNextClick();
                return true;
            }

            return false;
        });

        // Login mode hides the whole terms block and keeps the button's layout styling. Sign-up
        // mode swaps in a selector background whose selected state validateButtons ties to the
        // checkbox.
        if(isLogin()) {
            relativeTerms.setVisibility(View.GONE);
        } else {
            buttonNext.setTextColor(ResourceHelper.getColorIntById(R.color.white));
            buttonNext.setBackgroundResource(R.drawable.selector_bg_simple_primary_button_checkbox);

            // region Terms checkbox

            final String termsOfService = ResourceHelper.getStringById(R.string.terms_of_service);
            final String privacy = ResourceHelper.getStringById(R.string.privacy_policy);

            setTermsTextPartialClickable(textSpannableTerms, termsOfService, privacy);

            checkBoxTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.d(TAG, "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]");
                    // The isChecked argument is ignored because validateButtons reads the checkbox
                    // itself.
                    validateButtons();
                }
            });
            
            // CompoundButton only notifies the listener when the state actually changes, so
            // validateButtons runs here only if the box was checked before this call.
            checkBoxTerms.setChecked(false);
            relativeTerms.setVisibility(View.VISIBLE);

            // endregion Terms checkbox
        }
    }

    /**
     * Builds "<accept> <terms> <and> <privacy>" and spans only the two link words. Each span range
     * is computed right after its append as [length - word.length, length). For example, an 8-char
     * accept text plus a space gives 9, and a 5-char terms word brings the length to 14, so the
     * span covers 9..14.
     */
    private void setTermsTextPartialClickable(TextView textView, String termsOfService, String privacy) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(ResourceHelper.getStringById(R.string.terms_first_i_accept));

        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(termsOfService);
        spannableStringBuilder.setSpan(new TermsClickableSpan(R.string.terms_of_service_url), spannableStringBuilder.length() - termsOfService.length(), spannableStringBuilder.length(), 0);

        spannableStringBuilder.append(" ");
        final String and = ResourceHelper.getStringById(R.string.terms_and);
        spannableStringBuilder.append(and);

        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(privacy);
        spannableStringBuilder.setSpan(new TermsClickableSpan(R.string.privacy_policy_url), spannableStringBuilder.length() - privacy.length(), spannableStringBuilder.length(), 0);

        // region Custom terms app

        if(ResourceHelper.getBooleanById(R.bool.is_custom_privacy_terms)) {
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(ResourceHelper.getStringById(R.string.terms_custom_conjunction, ResourceHelper.getStringById(R.string.app_name)));

            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(termsOfService);
            spannableStringBuilder.setSpan(new TermsClickableSpan(R.string.terms_of_service_url_custom), spannableStringBuilder.length() - termsOfService.length(), spannableStringBuilder.length(), 0);

            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(and);

            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(privacy);
            spannableStringBuilder.setSpan(new TermsClickableSpan(R.string.privacy_policy_url_custom), spannableStringBuilder.length() - privacy.length(), spannableStringBuilder.length(), 0);

            // region Last part

            final String customLast = ResourceHelper.getStringById(R.string.terms_custom_last);
            // The period and space are added only with a non-empty trailing text, so an empty
            // resource leaves no dangling ". ".
            if(TextUtilsFrame.isNotEmpty(customLast)) {
                spannableStringBuilder.append(".");
                spannableStringBuilder.append(" ");

                spannableStringBuilder.append(customLast);
            }

            // endregion Last part
        }

        // endregion Custom terms app

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set on the line above, is what lets the ClickableSpans receive taps.
        // The transparent highlight color removes the tap background.
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        textView.setHighlightColor(ResourceHelper.getColorIntById(android.R.color.transparent));
    }

    // region Terms Clickable Span

    private final class TermsClickableSpan extends ClickableSpan {

        /**
         * A string resource id, resolved to a URL on each click rather than when the span is
         * created.
         */
        @StringRes private final int clickUrlId;

        TermsClickableSpan(@StringRes int clickUrlId) {
            this.clickUrlId = clickUrlId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            KeyboardUtils.hideSoftKeyboard(BaseCredentialsActivity.this);
            openUriProvider.openUrl(ResourceHelper.getStringById(clickUrlId));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The link color and underline are set explicitly after super, so every span looks
            // like a link regardless of what super applies.
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }

    // endregion Terms Clickable Span

    private void validateButtons() {
        // Selected state drives the button selector. Alpha only dims the social icons and leaves
        // them clickable, so each action re-checks through isTermsChecked.
        final boolean termsChecked = checkBoxTerms.isChecked();
        buttonNext.setSelected(termsChecked);

        if(termsChecked) {
            imageFacebook.setAlpha(1f);
            imageGoogle.setAlpha(1f);
            imageLinkedIn.setAlpha(1f);
        } else {
            imageFacebook.setAlpha(0.3f);
            imageGoogle.setAlpha(0.3f);
            imageLinkedIn.setAlpha(0.3f);
        }
    }

    /**
     * Has a side effect: in sign-up mode an unchecked box also shows the terms snackbar, so
     * callers can simply return on false.
     */
    private boolean isTermsChecked() {
        if(isLogin()) {
            return true;
        } else {
            final boolean termsChecked = checkBoxTerms.isChecked();

            if(!termsChecked) {
                showSnackbarError(R.string.terms_privacy_error_text);
            }

            return termsChecked;
        }
    }
    
    // endregion Lifecycle

    // region Presenter

    @OnClick(R.id.button_next)
    protected void onNextClick() {
        Logger.d(TAG, "onNextClick() called");

        KeyboardUtils.hideSoftKeyboard(this);

        if(isTermsChecked()) {
            // The email must be non-empty and pass EmailChecker before the presenter sees it.
            // Otherwise the error goes to both the input layout and a snackbar.
            final String email = textInputEditText.getEditableText().toString();

            if(!TextUtils.isEmpty(email) && EmailChecker.isValidEmail(email)) {
                presenter.checkEmailForPassword(email);
            } else {
                showErrorForInputField(ResourceHelper.getStringById(R.string.valid_email_error));
            }
        }
    }

    @OnClick(R.id.image_close)
    protected void onImageCloseClick() {
        Logger.d(TAG, "onImageCloseClick() called");

        KeyboardUtils.hideSoftKeyboard(this);

        // Closing first pops an existing PasswordFragment and keeps the activity open. The
        // activity finishes only when no such fragment is present.
        if(!removeFragmentIfExists(PasswordFragment.class)) {
            finish();
        }
    }

    // endregion Presenter

    // region View

    @Override
    public void showErrorForInputField(String errorMessage) {
        // A null or empty message clears the field error without showing a snackbar, so the
        // presenter can call this to reset the error.
        textInputLayout.setError(errorMessage);

        if(TextUtilsFrame.isNotEmpty(errorMessage)) {
            showSnackbarError(errorMessage);
        }
    }

    @Override
    public void openPasswordPage(String email) {
        Logger.d(TAG, "openPasswordPage() called with: email = [" + email + "]");

        KeyboardUtils.hideSoftKeyboard(this);

        // The fragment receives the same login/sign-up mode as this activity, together with the
        // checked email.
        addFragment(R.id.frame_container, new PasswordFragment.Builder().isLogin(isLogin()).email(email).build());
    }

    // region Social

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the check repeats after the user returns from the Play services
        // dialog or from settings.
        checkPlayServices();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Three outcomes. SUCCESS returns true. A resolvable error shows the library dialog, and
        // cancelling that dialog finishes the activity. Any other error finishes at once. Both
        // failure paths return false.
        if(resultCode != ConnectionResult.SUCCESS) {
            if(apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 30, (DialogInterface.OnCancelListener) dialogInterface -> {
                    Logger.d(TAG, "onCancel() called with: dialogInterface = [" + dialogInterface + "]");

                    finishActivityWithError(R.string.google_play_services_cancel_error);
                }).show();
            } else {
                finishActivityWithError(R.string.google_play_services_device_not_supported_error);
            }

            return false;
        }

        return true;
    }

    /**
     * Back follows the same path as the close icon: pop the password page if shown, otherwise
     * finish.
     */
    public void onBackPressed() {
        onImageCloseClick();
    }

    /**
     * The snackbar is requested before finish() is called.
     */
    protected final void finishActivityWithError(@StringRes int errorMessageId) {
        showSnackbarError(errorMessageId);
        finish();
    }

    /**
     * Login with Google
     */
    @OnClick(R.id.image_google)
    protected final void signInGooglePlus() {
        KeyboardUtils.hideSoftKeyboard(this);

        if(isTermsChecked()) {
            // The screen state switches before the presenter work starts. The sign-out call comes
            // before the sign-in intent is fetched and launched, and the result returns through
            // onActivityResult.
            onLoadMoreState();

            presenter.signOutFromGooglePlus();

            // Google sign-in request code
            startActivityForResult(presenter.getGoogleSignInIntent(), 9001);
        }
    }

    /**
     * Login with Facebook
     */
    @OnClick(R.id.image_facebook)
    protected final void signInFacebook() {
        KeyboardUtils.hideSoftKeyboard(this);

        if(isTermsChecked()) {
            onLoadMoreState();

            presenter.signInWithFacebook();
        }
    }

    /**
     * Login with LinkedIn
     */
    @OnClick(R.id.image_linkedIn)
    protected final void signInLinkedIn() {
        KeyboardUtils.hideSoftKeyboard(this);

        if(isTermsChecked()) {
            presenter.signInWithLinkedIn();
        }
    }

    // region On Activity Result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded whatever its request code, so the presenter must tell the
        // Google sign-in code apart from the others.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    // endregion On Activity Result

    // endregion Social

    // region Builder

    protected boolean isLogin() {
        // The default false means sign-up mode, with the terms block shown and enforced. The same
        // value is passed on to PasswordFragment.
        return false;
    }

    /**
     * Adds no members; it only narrows CoreBuilder's type parameters to credentials activities.
     */
    public static abstract class Builder<BuilderT extends Builder,
            BaseCredentialsActivityT extends BaseCredentialsActivity> extends BaseActivity.CoreBuilder<BuilderT, BaseCredentialsActivityT> {

    }

    // endregion Builder

    // endregion View
}
