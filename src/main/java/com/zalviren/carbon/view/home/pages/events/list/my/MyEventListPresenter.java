package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter of the user's own events (RealmMyEvents, refreshed by its change listener).
 */
public interface MyEventListPresenter extends BaseListFragmentPresenter<Event, MyEventListView> {
}
