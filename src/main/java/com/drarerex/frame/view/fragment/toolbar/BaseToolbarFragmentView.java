package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * View contract of fragments with a toolbar.
 */
public interface BaseToolbarFragmentView extends BaseFragmentView {

    /**
     * The toolbar's navigation (back) icon was tapped; presenters also call it to leave.
     */
    void onNavigationClick();
}
