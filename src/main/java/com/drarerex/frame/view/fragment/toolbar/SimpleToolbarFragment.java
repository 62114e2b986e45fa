/*
 * Toolbar fragment base with no presenter and no view contract: both initializers return null,
 * which leaves only the toolbar setup.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public abstract class SimpleToolbarFragment extends BaseToolbarFragment {

    @Override
    protected BaseFragmentPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return null;
    }
}
