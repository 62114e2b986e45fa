/*
 * Presenter contract for fragment views; it adds no methods to BasePresenter.
 */
package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseFragmentPresenter<BaseViewType extends BaseFragmentView> extends BasePresenter<BaseViewType> {
}
