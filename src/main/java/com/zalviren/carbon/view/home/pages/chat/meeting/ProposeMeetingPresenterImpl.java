/*
 * Forwards a meeting proposal to the meeting interactor and tells the view when the returned
 * Completable completes. The subscription is handed to addDisposable rather than kept in a field.
 */
package com.zalviren.carbon.view.home.pages.chat.meeting;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

public class ProposeMeetingPresenterImpl extends BaseToolbarFragmentPresenterImpl<ProposeMeetingView>
        implements ProposeMeetingPresenter {

    private final MeetingInteractor meetingInteractor;

    public ProposeMeetingPresenterImpl(MeetingInteractor meetingInteractor) {
        this.meetingInteractor = meetingInteractor;
    }

    @Override
    public void proposeMeeting(long participantId, String conversationId, String name, long startTime, long duration, String location, String timezone) {
        // Only the participant, conversation and name are logged; time, duration, location and
        // time zone are left out.
        Logger.d(TAG, "proposeMeeting() called with: participantId = [" + participantId + "], conversationId = [" + conversationId + "], name = [" + name + "]");

        // All seven arguments go to the interactor unchanged and in the same order as the
        // presenter contract.
        addDisposable(meetingInteractor.proposeMeeting(participantId, conversationId, name, startTime, duration, location, timezone)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        // The base observer's completion handling runs before the view is told.
                        super.onComplete();
                        // Reached only on completion; an error never calls this override, so the
                        // view hears nothing from here in that case.
                        view.onMeetingProposed();
                    }
                }));
    }
}
