package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of the app's past events.
 */
public interface PastEventListView extends BaseListFragmentView<Event> {
}
