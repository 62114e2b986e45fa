package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BasePresenterImpl;

/**
 * Base of fragment presenters.
 */
public abstract class BaseFragmentPresenterImpl<BaseViewType extends BaseFragmentView>
        extends BasePresenterImpl<BaseViewType> implements BaseFragmentPresenter<BaseViewType> {
}
