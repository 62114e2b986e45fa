package com.zalviren.carbon.view.home.pages.events.search;

import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * View of the event search screen.
 */
public interface SearchFragmentView extends BaseFragmentView {
}
