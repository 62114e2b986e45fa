/*
 * Edits a user's first name, last name, title, city and avatar, then either continues to the bio
 * screen or saves and closes. On attach the presenter loads the stored user and calls fillUserInfo
 * and then prepareInputFields. From then on, a shared text watcher re-checks the three text fields
 * on every edit and enables the action button only when all of them hold text. The formMode extra
 * picks the flow: 1 labels the button "next" and saves through executeGoingBio, which ends in
 * goToBio. Any other value labels it "update" and saves through executeUpdate, which ends in
 * closeInfo. The location and photo URL are not read from widgets; they are kept in fields, filled
 * by the Places result and by presenter callbacks, and read when the button is pressed.
 */
package com.zalviren.carbon.view.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.credentials.CredentialsControllerModule;
import com.zalviren.carbon.dagger.controller.credentials.DaggerCredentialsControllerComponent;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.builder.UserInfoBuilder;
import com.zalviren.carbon.view.bio.BioActivity;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.PlacesHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own view, so the presenter calls the InfoActivityView methods below directly on this
 * activity.
 */
public class InfoActivity extends BaseToolbarActivity<InfoActivityView, InfoActivityPresenter>
        implements InfoActivityView {

    /**
     * Stays null until the inject call in initDagger assigns it; initPresenter and every click
     * handler rely on that having happened.
     */
    @Inject
    protected InfoActivityPresenter presenter;

    @BindView(R.id.multiStateFrameLayout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.buttonAction)
    protected Button buttonAction;
    @BindView(R.id.textInputLayoutFirstName)
    protected TextInputLayout textInputLayoutFirstName;
    @BindView(R.id.textInputFirstName)
    protected TextInputEditText textInputFirstName;
    @BindView(R.id.textInputLayoutLastName)
    protected TextInputLayout textInputLayoutLastName;
    @BindView(R.id.textInputLastName)
    protected TextInputEditText textInputLastName;
    @BindView(R.id.textInputLayoutTitle)
    protected TextInputLayout textInputLayoutTitle;
    @BindView(R.id.textInputTitle)
    protected TextInputEditText textInputTitle;
    @BindView(R.id.textInputLayoutLocation)
    protected TextInputLayout textInputLayoutLocation;
    @BindView(R.id.textInputLocation)
    protected TextInputEditText textInputLocation;
    @BindView(R.id.imageAvatar)
    protected ImageView imageAvatar;

    /**
     * Not used on this screen; goToBio forwards it to the bio screen unchanged.
     */
    private String providerType;
    private String password;
    /**
     * 1 selects the first-setup flow, and 2 starts with the button enabled; any other value,
     * including the default 0, follows the update flow with validation from the start.
     */
    private int formMode;

    /**
     * Set from the stored user or from a chosen place, never from typed text, so editing the
     * location field by hand would not change what is saved.
     */
    private String locationId;
    private String locationAddress;
    /**
     * Last URL passed to setPhotoUrl, possibly null or empty, and sent as is on save.
     */
    private String photoUrl;

    @Override
    protected void initExtras(@NonNull Bundle bundle) {
        super.initExtras(bundle);
        // A missing key gives an empty string rather than null.
        providerType = bundle.getString("providerType", "");
        password = bundle.getString("password", "");
        // With no formMode extra this is 0, which takes the update path in onActivityCreated and
        // onActionButtonClick.
        formMode = bundle.getInt("formMode");
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        DaggerCredentialsControllerComponent.builder()
                .appComponent(CarbonApp.getInstance().getAppComponent())
                .credentialsControllerModule(new CredentialsControllerModule())
                .build()
                .inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected InfoActivityPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void fillUserInfo(User user) {
        // A null user, which the presenter passes when loading fails, leaves every field empty and
        // leaves the location and photo fields null.
        if (user != null) {
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            String info = user.getInfo();
            locationId = user.getPlaceId();
            locationAddress = user.getPlaceAddress();
            // Goes through setPhotoUrl so the field is stored and the avatar loads only when the
            // URL is not empty.
            setPhotoUrl(user.getPictureUrl());
            textInputFirstName.setText(firstName);
            textInputLastName.setText(lastName);
            textInputTitle.setText(info);
            textInputLocation.setText(locationAddress);
        }
    }

    @Override
    public void prepareInputFields() {
        // On Done, Enter (IME_NULL) or an unspecified action, the keyboard is hidden and focus
        // moves to the button; returning true consumes the event so the default editor action does
        // not run.
        textInputTitle.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_NULL
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                KeyboardUtils.hideSoftKeyboard(this);
                buttonAction.requestFocus();
                return true;
            }
            return false;
        });

        // In mode 2 the button starts enabled even if a field is blank, but the first edit runs
        // validateInputs and may disable it. The click handler also validates again before saving.
        if (formMode == 2) {
            buttonAction.setEnabled(true);
        } else {
            validateInputs();
        }
        // The watchers are added after fillUserInfo has set the text, so filling the form does not
        // itself trigger validation.
        textInputFirstName.addTextChangedListener(textWatcher);
        textInputLastName.addTextChangedListener(textWatcher);
        textInputTitle.addTextChangedListener(textWatcher);
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.info_title);
    }

    @Override
    public void onHomeButtonClicked() {
        super.onHomeButtonClicked();
        finish();
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only formMode 1 shows "next"; every other mode shows "update", which matches the branch
        // in onActionButtonClick.
        buttonAction.setText(ResourceHelper.getStringById(formMode == 1 ? R.string.next : R.string.update));
    }

    @Override
    protected InfoActivityView initBaseView() {
        return this;
    }

    @OnClick(R.id.buttonAction)
    protected void onActionButtonClick() {
        Logger.d(TAG, "onActionButtonClick() called");
        // Validated again here because mode 2 can enable the button while a field is blank; a
        // failure shows a snackbar instead of saving.
        if (validateInputs()) {
            if (formMode == 1) {
                // Field text is passed untrimmed, so surrounding spaces are saved as typed.
                presenter.executeGoingBio(
                        photoUrl,
                        textInputFirstName.getEditableText().toString(),
                        textInputLastName.getEditableText().toString(),
                        textInputTitle.getEditableText().toString(),
                        locationId,
                        locationAddress);
            } else {
                presenter.executeUpdate(
                        photoUrl,
                        textInputFirstName.getEditableText().toString(),
                        textInputLastName.getEditableText().toString(),
                        textInputTitle.getEditableText().toString(),
                        locationId,
                        locationAddress);
            }
        } else {
            dialogManager.showSnackbar(ResourceHelper.getStringById(R.string.info_next_error));
        }
    }

    @Override
    public void goToBio() {
        Logger.d(TAG, "goToBio() called");
        // Passes along the provider type and password received in this screen's extras.
        new BioActivity.Builder()
                .providerType(providerType)
                .password(password)
                .start(this);
    }

    @Override
    public void closeInfo() {
        finish();
    }

    @OnClick(R.id.textInputLocation)
    protected void onTextInputLocationClick() {
        Logger.d(TAG, "onTextInputLocationClick() called");
        KeyboardUtils.hideSoftKeyboard(this);
        // Only the ID, name and address are requested, and onActivityResult reads just the ID and
        // address; the CITIES filter limits suggestions to cities.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);
        // Start the autocomplete intent.
        Autocomplete.IntentBuilder intentBuilder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
                .setTypeFilter(TypeFilter.CITIES);
        // The result returns through onActivityResult, where PlacesHelper recognises its request
        // code.
        PlacesHelper.Companion.openPlacesActivity(this, intentBuilder);
    }

    @Override
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        // A null or empty URL is still stored, but the avatar is not reloaded and keeps its
        // current image.
        if (TextUtilsFrame.isNotEmpty(photoUrl)) {
            GlideProvider.loadUrl(this, photoUrl, imageAvatar,
                    RequestOptions.circleCropTransform(), RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar));
        }
    }

    @OnClick(R.id.imageAvatar)
    protected void onAvatarClick() {
        // Builds five items in order: the first four each delegate to a presenter photo action,
        // and the red cancel item only logs.
        dialogManager.showBottomSheetDialog(
                new BottomSheetBuilder()
                        .setActionItemTextResId(R.string.info_take_profile_photo)
                        .setActionOnClick(view -> presenter.takePhoto()).addActionItem()
                        .setActionItemTextResId(R.string.info_choose_from_library)
                        .setActionOnClick(view -> presenter.chooseFromLibrary()).addActionItem()
                        .setActionItemTextResId(R.string.info_retrieve_from_facebook)
                        .setActionOnClick(view -> presenter.retrieveFromFacebook()).addActionItem()
                        .setActionItemTextResId(R.string.info_retrieve_from_linkedin)
                        .setActionOnClick(view -> presenter.retrieveFromLinkedIn()).addActionItem()
                        .setActionItemTextResId(R.string.cancel)
                        .setActionItemTextColorResId(android.R.color.holo_red_light)
                        .setActionOnClick(view -> Logger.d(TAG, "onClick() cancel called with: v = [" + view + "]")).addActionItem()
        );
    }

    /**
     * Only the three text fields are checked, not location or photo. For example, a first name of
     * "  " counts as empty once trimmed, so the result is false and the button is disabled. The
     * button state is updated as a side effect on every call.
     */
    private boolean validateInputs() {
        boolean valid = TextUtilsFrame.isNotEmptyTrimmed(
                textInputFirstName.getEditableText().toString(),
                textInputLastName.getEditableText().toString(),
                textInputTitle.getEditableText().toString());
        buttonAction.setEnabled(valid);
        return valid;
    }

    /**
     * One instance is shared by all three text fields; any change in any of them re-runs the full
     * validation.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d(TAG, "afterTextChanged() called with: s = [" + s + "]");
            validateInputs();
        }
    };

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base teardown runs.
        KeyboardUtils.hideSoftKeyboard(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KeyboardUtils.hideSoftKeyboard(this);
        // Place-picker results are handled here, and every other result, including the Facebook
        // login result, goes to the presenter.
        if (PlacesHelper.Companion.isPlaceAutoCompleteResult(requestCode)) {
            Place place = PlacesHelper.Companion.getPlace(requestCode, resultCode, data);
            if (place != null) {
                String address = place.getAddress();
                // A cancelled pick, a null place or a place with an empty address leaves the
                // previous location ID and address unchanged.
                if (TextUtilsFrame.isNotEmpty(address)) {
                    this.locationId = place.getId();
                    this.locationAddress = address;
                    textInputLocation.setText(locationAddress);
                }
            }
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The presenter uses this to build its Firebase interactor, open the image picker and start
     * the Facebook login.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Start this screen through this builder; it supplies InfoActivity as the target class to
     * UserInfoBuilder.
     */
    public static class Builder extends UserInfoBuilder<Builder, InfoActivity> {
        @Override
        protected Class<InfoActivity> initClass() {
            return InfoActivity.class;
        }
    }
}
