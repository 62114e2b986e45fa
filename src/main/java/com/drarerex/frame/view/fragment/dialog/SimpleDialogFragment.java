/*
 * Dialog fragment base with no view contract and no presenter, because both initializers return
 * null.
 */
package com.drarerex.frame.view.fragment.dialog;

public abstract class SimpleDialogFragment extends BaseDialogFragment {

    @Override
    protected BaseDialogFragmentView initBaseView() {
        return null;
    }

    @Override
    protected BaseDialogFragmentPresenter initPresenter() {
        return null;
    }
}
