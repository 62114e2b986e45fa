package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

/**
 * Base of presenters of activities with a toolbar.
 */
public abstract class BaseToolbarActivityPresenterImpl<BaseViewType extends BaseToolbarActivityView>
        extends BaseActivityPresenterImpl<BaseViewType> implements BaseToolbarActivityPresenter<BaseViewType> {
}
