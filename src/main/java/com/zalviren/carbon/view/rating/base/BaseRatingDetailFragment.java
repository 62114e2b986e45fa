/*
 * Shared rating screen with a rating bar, an optional review field and an optional anonymity
 * switch, filled from a RatingDetailItem supplied by the Builder. Submitting checks the rating,
 * copies the widget values back into that same item and passes it to the OnAsyncSetter, then
 * closes the screen through onBackClick. Subclasses fix the view and presenter types. The Builder
 * sets both fields on the new fragment before returning it, so they are in place when
 * onViewCreated reads them. Without a RatingDetailItem, the screen closes as soon as its view is
 * created.
 */
package com.zalviren.carbon.view.rating.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class BaseRatingDetailFragment<BaseRatingDetailViewT extends BaseRatingDetailView, BaseRatingDetailPresenterT extends BaseRatingDetailPresenter<BaseRatingDetailViewT>>
        extends BaseFragment<BaseRatingDetailViewT, BaseRatingDetailPresenterT>
        implements BaseRatingDetailView {

    /**
     * Lowest rating accepted on submit; a value below it, such as 0.5, shows an error and keeps
     * the screen open.
     */
    protected static final float MIN_RATING = 1f;

    /**
     * Updated in place on submit, so whoever holds this instance sees the new values.
     */
    protected RatingDetailItem ratingDetailItem;
    private OnAsyncSetter<RatingDetailItem> onAsyncSetter;

    @BindView(R.id.multiStateFrameLayout_rating_detail) protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_submit) protected TextView textSubmit;
    @BindView(R.id.linear_review) protected LinearLayout linearReview;
    @BindView(R.id.linear_rate_anonymously) protected LinearLayout linearRateAnonymously;

    @BindView(R.id.edit_review) protected EditText editReview;

    @BindView(R.id.rating_bar) protected MaterialRatingBar ratingBar;
    @BindView(R.id.switch_rate_anonymously) protected Switch switchRateAnonymously;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_rating_detail;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (ratingDetailItem != null) {
            ratingBar.setRating(ratingDetailItem.getUserRating());
            // Submit starts disabled when there is no saved rating and turns on as soon as a
            // rating above 0 is chosen.
            textSubmit.setEnabled(ratingBar.getRating() > 0);

            ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                    textSubmit.setEnabled(rating > 0);
                }
            });

            boolean isReviewEnabled = ratingDetailItem.isReviewEnabled();

            linearReview.setVisibility(isReviewEnabled ? View.VISIBLE : View.GONE);
            // The switch shows only when reviews are enabled and anonymous rating is allowed; for
            // example, reviews on with anonymity off hides just the switch.
            switchRateAnonymously.setVisibility(isReviewEnabled && ratingDetailItem.isRateAnonymouslyEnabled() ? View.VISIBLE : View.GONE);

            if (isReviewEnabled) {
                String userReview = ratingDetailItem.getUserReview();
                // An empty saved review leaves the field untouched.
                if (TextUtilsFrame.isNotEmpty(userReview)) {
                    editReview.setText(userReview);
                }
                switchRateAnonymously.setChecked(ratingDetailItem.isRateAnonymously());
            }
        } else {
            // With no data to show, the screen leaves at once.
            onBackClick();
        }
    }

    @Override
    @OnClick(R.id.text_back)
    public void onBackClick() {
        Logger.d(TAG, "onBackClick() called");
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        getBaseActivity().onBackPressed();
    }

    /**
     * Chooses resize or pan for the soft keyboard; it does nothing when the activity is absent or
     * already finishing.
     */
    private void makeWindowFit(boolean canFit) {
        BaseActivity activity = getBaseActivity();
        if (activity != null && !activity.isFinishing()) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(canFit ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    @OnClick(R.id.text_submit)
    protected void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick() called");
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        // Without a setter nothing is handed on, but the screen still closes below.
        if (onAsyncSetter != null) {
            // The rating is checked only here; a value below MIN_RATING returns early, so the
            // screen stays open for correction.
            if (ratingBar.getRating() < MIN_RATING) {
                showSnackbarError(R.string.rate_min_error);
                return;
            }
            ratingDetailItem.setUserRating(ratingBar.getRating());

            ratingDetailItem.setRateAnonymously(switchRateAnonymously.isChecked());
            // Review text and anonymity are copied even when the review section is hidden, so they
            // carry whatever the widgets hold.
            ratingDetailItem.setUserReview(editReview.getText().toString());

            onAsyncSetter.onObjectResult(ratingDetailItem);
        }
        // The screen also closes after a successful hand-off to the setter.
        onBackClick();
    }

    protected void setRatingDetailItem(RatingDetailItem ratingDetailItem) {
        this.ratingDetailItem = ratingDetailItem;
    }

    protected void setOnAsyncSetter(OnAsyncSetter<RatingDetailItem> onAsyncSetter) {
        this.onAsyncSetter = onAsyncSetter;
    }

    /**
     * BuilderType is the concrete subclass, so chained setters return it; the unchecked casts
     * depend on each subclass passing itself as BuilderType.
     */
    public static abstract class Builder<BuilderType extends Builder, BaseRatingDetailFragmentT extends BaseRatingDetailFragment>
            extends CoreBuilder<BuilderType, BaseRatingDetailFragmentT> {

        private RatingDetailItem ratingDetailItem;
        private OnAsyncSetter<RatingDetailItem> onAsyncSetter;

        public BuilderType ratingDetailItem(RatingDetailItem ratingDetailItem) {
            this.ratingDetailItem = ratingDetailItem;
            return (BuilderType) this;
        }

        public BuilderType onAsyncSetter(OnAsyncSetter<RatingDetailItem> onAsyncSetter) {
            this.onAsyncSetter = onAsyncSetter;
            return (BuilderType) this;
        }

        @Override
        public BaseRatingDetailFragmentT build() {
            // The stored values are set on the new instance before it is returned, ahead of any
            // view creation.
            BaseRatingDetailFragmentT fragment = super.build();

            fragment.setRatingDetailItem(ratingDetailItem);
            fragment.setOnAsyncSetter(onAsyncSetter);

            return fragment;
        }
    }
}
