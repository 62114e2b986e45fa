package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter of the featured events (RealmFeaturedEvents, refreshed by its change listener).
 */
public interface FeaturedEventListPresenter extends BaseListFragmentPresenter<Event, FeaturedEventListView> {
}
