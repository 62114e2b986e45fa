package com.zalviren.carbon.view.home.pages.events.wall;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

/**
 * View contract of the wall's toolbar screen.
 */
public interface WallToolbarView extends BaseToolbarFragmentView {
}
