/*
 * Handles meeting actions for the conversation screen. It picks the other participant of a Layer
 * conversation to open a meeting proposal, and it sends a meeting response through
 * MeetingInteractor before refreshing the conversation. It also reacts to bus events that ask for
 * a proposal with a given participant. Participant ids come as strings from Layer identities and
 * are parsed to long, then compared with the signed-in user's id from the session manager.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMeetingRequestForParticipantIdEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Identity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class ConversationPresenterImpl
        extends BaseToolbarFragmentPresenterImpl<ConversationView>
        implements ConversationPresenter {
    private final MeetingInteractor meetingInteractor;

    public ConversationPresenterImpl(MeetingInteractor meetingInteractor) {
        this.meetingInteractor = meetingInteractor;
    }

    @Override
    public void proposeMeeting(Conversation conversation) {
        Logger.d(TAG, "proposeMeeting() called with: conversation = [" + conversation + "]");

        // The current user's id is what separates them from the others; in a group conversation,
        // the first other identity in iteration order is chosen and the loop stops there.
        User userByAccessToken = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        for (Identity identity : conversation.getParticipants()) {
            // Long.parseLong throws NumberFormatException if a Layer user id is not numeric.
            long participantId = Long.parseLong(identity.getUserId());
            if (participantId != userByAccessToken.getId()) {
                // found a participant that is not me
                view.addProposeMeetingFragment(participantId, conversation.getId().toString());
                break;
            }
        }
    }

    @Override
    public void respondMeeting(long meetingId, boolean accepted) {
        Logger.d(TAG, "respondMeeting() called with: meetingId = [" + meetingId + "], isAccepted = [" + accepted + "]");

        // The Realm instance is closed when this block exits, after the chain below has been built
        // and subscribed.
        try (Realm realm = Realm.getDefaultInstance()) {
            Meeting meeting = RealmInteractorImpl.getAndCopyFromRealmById(realm, Meeting.class, meetingId);
            if (meeting == null) {
                // The chain runs strictly in order: the server response completes, then the view
                // shows the answer, then there is an 800 ms wait on the main thread. A failure in
                // any step skips the remaining steps and goes to the observer's onError instead of
                // onComplete.
                addDisposable(meetingInteractor.respondMeeting(meetingId, accepted)
                                .concatWith(Completable.create(emitter -> {
                                    view.respondMeeting(meetingId, accepted);
                                    emitter.onComplete();
                                }))
                                // delay before resetting the layout such that user is able to see result from activity action
                                .concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // Runs after the base observer's onComplete, so the layout
                                        // is reset only once the whole chain, including the delay,
                                        // has finished.
                                        view.initConversation();
                                    }
                                })
                );
            }
        }
    }

    /**
     * The Guava EventBus calls this for each posted OpenMeetingRequestForParticipantIdEvent. It
     * opens a proposal only if the requested id belongs to the current conversation and is not the
     * current user. For example, requesting 42 in a conversation of users 7 (self) and 42 opens
     * the proposal for 42, while requesting 7 or 99 falls through to the retry snackbar.
     */
    @Subscribe
    protected void handleOpenMeetingRequestForParticipantId(OpenMeetingRequestForParticipantIdEvent openMeetingRequestForParticipantIdEvent) {
        Logger.d(TAG, "handleOpenMeetingRequestForParticipantId() called with: openMeetingRequestForParticipantIdEvent = [" + openMeetingRequestForParticipantIdEvent + "]");

        long participantId = Long.parseLong(openMeetingRequestForParticipantIdEvent.getParticipantId());
        Conversation conversation = view.getCurrentConversation();
        if (conversation != null) {
            User userByAccessToken = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
            for (Identity identity : conversation.getParticipants()) {
                long toParticipantId = Long.parseLong(identity.getUserId());
                if (toParticipantId != userByAccessToken.getId()) {
                    if (toParticipantId == participantId) {
                        view.addProposeMeetingFragment(toParticipantId, conversation.getId().toString());
                        return;
                    }
                }
            }
        }

        view.showSnackbarError(R.string.please_try_again);
    }
}
