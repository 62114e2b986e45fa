package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

/**
 * Holds the wall toolbar screen while it is attached; the screen's work is done by its children.
 */
public class WallToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<WallToolbarView> implements WallToolbarPresenter {
}
