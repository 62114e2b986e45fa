package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of the user's own events.
 */
public interface MyEventListView extends BaseListFragmentView<Event> {
}
