package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View contract of a meeting list.
 */
public interface MeetingListView extends BaseListFragmentView<Meeting> {
}
