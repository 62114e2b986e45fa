package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

/**
 * Base of presenters of fragments with a toolbar.
 */
public abstract class BaseToolbarFragmentPresenterImpl<BaseViewType extends BaseToolbarFragmentView>
        extends BaseFragmentPresenterImpl<BaseViewType> implements BaseToolbarFragmentPresenter<BaseViewType> {
}
