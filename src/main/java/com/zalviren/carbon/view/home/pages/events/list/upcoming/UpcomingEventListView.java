package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of the app's upcoming events.
 */
public interface UpcomingEventListView extends BaseListFragmentView<Event> {

    /**
     * True once the user has scrolled the list.
     */
    boolean isScrolled();

    void goToSelectedPosition(int position);
}
