package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Meetings between two users, from Realm.
 */
public interface MeetingListPresenter extends BaseListFragmentPresenter<Meeting, MeetingListView> {

    /**
     * Lists the meetings from sourceId to targetId and back, and again whenever they change.
     */
    void executeMeetingList(long sourceId, long targetId);
}
