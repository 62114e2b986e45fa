package com.zalviren.carbon.view.home.pages.events.search;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

/**
 * Searches events; the results go to the result pages through SearchResultEvent.
 */
public interface SearchFragmentPresenter extends BaseFragmentPresenter<SearchFragmentView> {

    void searchQuery(String searchQuery);
}
