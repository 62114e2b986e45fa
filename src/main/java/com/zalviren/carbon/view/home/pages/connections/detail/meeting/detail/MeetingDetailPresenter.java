package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

/**
 * One meeting: shown from Realm, its note, sharing it and cancelling it.
 */
public interface MeetingDetailPresenter extends BaseToolbarFragmentPresenter<MeetingDetailView> {

    void executeMeetingDetail(long meetingId);

    void cancelMeeting(long meetingId);

    void updateMeetingNote(long meetingId, String note);

    void share(Meeting meeting);

    /**
     * @param attendeeTimeZone the time zone the date is shown in; empty for the meeting's own
     */
    void share(Meeting meeting, String attendeeTimeZone);
}
