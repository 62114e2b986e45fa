/*
 * Presenter contract for dialog fragment views; it declares nothing beyond BasePresenter.
 */
package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseDialogFragmentPresenter<BaseViewType extends BaseDialogFragmentView>
        extends BasePresenter<BaseViewType> {
}
