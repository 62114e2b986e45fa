package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter of the app's past events (white-label apps).
 */
public interface PastEventListPresenter extends BaseListFragmentPresenter<Event, PastEventListView> {
}
