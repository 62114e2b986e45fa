package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BasePresenterImpl;

/**
 * Base of activity presenters.
 */
public abstract class BaseActivityPresenterImpl<BaseViewType extends BaseActivityView>
        extends BasePresenterImpl<BaseViewType> implements BaseActivityPresenter<BaseViewType> {
}
