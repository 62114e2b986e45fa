package com.zalviren.carbon.view.rating.base;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

/**
 * Base of the rating form presenters.
 */
public abstract class BaseRatingDetailPresenterImpl<BaseRatingDetailViewT extends BaseRatingDetailView>
        extends BaseFragmentPresenterImpl<BaseRatingDetailViewT>
        implements BaseRatingDetailPresenter<BaseRatingDetailViewT> {
}
