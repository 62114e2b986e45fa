package com.zalviren.carbon.view.home.pages.events.search;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.SearchResultEvent;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

/**
 * Shows the half of a search result (SearchResultEvent, posted by SearchFragmentPresenterImpl)
 * that matches its page; a search without matches shows the no-data state.
 */
public class SearchEventListPresenterImpl extends BaseListFragmentPresenterImpl<Event, SearchEventListView>
        implements SearchEventListPresenter {

    /**
     * Nothing is searched yet: the page stays empty, without the no-data text.
     */
    @Override
    public void initItemList() {
        view.onContentState();
    }

    @Subscribe
    protected void handleSearchResultEvent(SearchResultEvent searchResultEvent) {
        Logger.d(TAG, "handleSearchResultEvent() called with: searchResultEvent = [" + searchResultEvent + "]");
        if (view != null && searchResultEvent.isPast() == view.isPastList()) {
            view.fillItemList(searchResultEvent.getEvents());
        }
    }
}
