package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter of the app's upcoming events (white-label apps).
 */
public interface UpcomingEventListPresenter extends BaseListFragmentPresenter<Event, UpcomingEventListView> {
}
