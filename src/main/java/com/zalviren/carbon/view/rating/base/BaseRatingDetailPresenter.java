package com.zalviren.carbon.view.rating.base;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

/**
 * Presenter of the rating form.
 */
public interface BaseRatingDetailPresenter<BaseRatingDetailViewT extends BaseRatingDetailView>
        extends BaseFragmentPresenter<BaseRatingDetailViewT> {
}
