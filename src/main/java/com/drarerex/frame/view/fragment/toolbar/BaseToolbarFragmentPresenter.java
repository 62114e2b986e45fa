/*
 * Fragment presenter contract narrowed to views with a toolbar; it declares no members of its own.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseToolbarFragmentPresenter<BaseViewType extends BaseToolbarFragmentView>
        extends BaseFragmentPresenter<BaseViewType> {
}
