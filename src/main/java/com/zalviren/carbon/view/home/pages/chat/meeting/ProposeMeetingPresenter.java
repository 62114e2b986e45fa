/*
 * Presenter contract for a screen that proposes a meeting to one participant of a conversation.
 * The time zone is passed as a separate string alongside the start time and duration.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface ProposeMeetingPresenter extends BaseToolbarFragmentPresenter<ProposeMeetingView> {

    /**
     * @param startTime epoch seconds
     * @param duration  seconds
     */
    void proposeMeeting(long participantId, String conversationId, String name, long startTime, long duration, String location, String timezone);
}
