package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * Presenter of the wall's toolbar screen. The screen itself hosts the list and the composer, so
 * nothing is added to the base contract.
 */
public interface WallToolbarPresenter extends BaseToolbarFragmentPresenter<WallToolbarView> {
}
