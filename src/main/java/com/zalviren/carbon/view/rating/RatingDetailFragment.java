package com.zalviren.carbon.view.rating;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.rating.base.BaseRatingDetailFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;

import javax.inject.Inject;

/**
 * Rates the session or the item given to the Builder (the session when both are given). Submit
 * sends the rating through the presenter, which goes back once the server took it.
 */
public class RatingDetailFragment extends BaseRatingDetailFragment<RatingDetailFragmentView, RatingDetailFragmentPresenter>
        implements RatingDetailFragmentView {

    @Inject
    protected RatingDetailFragmentPresenter presenter;

    private Session session;
    private Item item;

    //--------------------------------- Lifecycle ---------------------------------

    @Override
    protected void initDagger() {
        super.initDagger();
        HomeActivity.getHomeControllerComponent()
                .createRatingSubComponent(new RatingModule())
                .inject(this);
    }

    @Override
    protected RatingDetailFragmentPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected RatingDetailFragmentView initBaseView() {
        return this;
    }

    //--------------------------------- Actions ---------------------------------

    /**
     * Like the base form (a rating of at least one star, the form written into the item), but the
     * presenter sends it and leaves on success, so the screen stays while the request runs.
     */
    @Override
    protected void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick() called");
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());

        if (ratingBar.getRating() < MIN_RATING) {
            showSnackbarError(R.string.rate_min_error);
            return;
        }
        ratingDetailItem.setUserRating(ratingBar.getRating());
        ratingDetailItem.setRateAnonymously(switchRateAnonymously.isChecked());
        ratingDetailItem.setUserReview(editReview.getText().toString());

        if (session != null) {
            presenter.updateRate(session, ratingDetailItem);
        } else if (item != null) {
            presenter.updateRate(item, ratingDetailItem);
        }
    }

    protected void setSession(Session session) {
        this.session = session;
    }

    protected void setItem(Item item) {
        this.item = item;
    }

    //--------------------------------- Builder ---------------------------------

    /**
     * The session and the item are set on the built fragment, like the base's rating item.
     */
    public static class Builder extends BaseRatingDetailFragment.Builder<Builder, RatingDetailFragment> {

        private Session session;
        private Item item;

        public Builder session(Session session) {
            this.session = session;
            return this;
        }

        public Builder item(Item item) {
            this.item = item;
            return this;
        }

        @Override
        protected Class<RatingDetailFragment> initClass() {
            return RatingDetailFragment.class;
        }

        @Override
        public RatingDetailFragment build() {
            RatingDetailFragment fragment = super.build();
            fragment.setSession(session);
            fragment.setItem(item);
            return fragment;
        }
    }
}
