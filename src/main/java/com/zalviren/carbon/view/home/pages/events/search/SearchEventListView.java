package com.zalviren.carbon.view.home.pages.events.search;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of a search result page.
 */
public interface SearchEventListView extends BaseListFragmentView<Event> {

    /**
     * True for the past page, false for the upcoming one.
     */
    boolean isPastList();
}
