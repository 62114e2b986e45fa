package com.zalviren.carbon.view.home.pages.events.search;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter of a search result page (upcoming or past).
 */
public interface SearchEventListPresenter extends BaseListFragmentPresenter<Event, SearchEventListView> {
}
