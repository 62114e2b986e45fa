/*
 * Presents one stored meeting: it looks the meeting up in a Realm opened at attach, passes it to
 * MeetingDetailView, and runs the lookup again whenever those results change, so the screen
 * follows local edits. A single RealmResults field holds the live query. Starting a new query,
 * cancelling, detaching and receiving RemoveChangeListenerEvent each strip that field's listeners
 * first, so a stale listener cannot trigger a reload. Cancelling goes through MeetingInteractor,
 * sharing builds a text from the other participant's stored User, and note edits write into Realm
 * inside a transaction. attachView must run before the other calls, since each of them uses the
 * realm field.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import android.support.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

public class MeetingDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<MeetingDetailView> implements MeetingDetailPresenter {

    /**
     * Opened in attachView and closed in detachView, so queries through it are only valid between
     * the two.
     */
    private Realm realm;
    /**
     * Live results of the current meeting query, replaced by each executeMeeting subscription; its
     * change listener is what triggers reloads.
     */
    private RealmResults<Meeting> meetingRealmResults;

    private final MeetingInteractor meetingInteractor;

    public MeetingDetailPresenterImpl(MeetingInteractor meetingInteractor) {
        this.meetingInteractor = meetingInteractor;
    }

    @Override
    public void attachView(MeetingDetailView view, final CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void executeMeetingDetail(final long meetingId) {
        Logger.d(TAG, "executeMeetingDetail() called with: meetingId = [" + meetingId + "]");
        // On success the view is filled; on error, such as when no meeting has this id, the view's
        // navigation click is invoked to leave the screen. The subscription is added to the
        // presenter's disposables.
        addDisposable(executeMeeting(meetingId)
                .subscribeWith(new WorkerDisposableSingleObserver<Meeting>(view, true) {
                    @Override
                    public void onSuccess(Meeting meeting) {
                        super.onSuccess(meeting);
                        view.setupView(meeting);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onNavigationClick();
                    }
                }));
    }

    private Single<Meeting> executeMeeting(final long meetingId) {
        Logger.d(TAG, "executeMeeting() called with: meetingId = [" + meetingId + "]");
        // Drops the listener of the previous query before the field is replaced, so only one query
        // drives reloads. Because that listener calls executeMeetingDetail, each change comes back
        // here, removes the old listener and registers a new one.
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        return Single.create(new SingleOnSubscribe<Meeting>() {
            @Override
            public void subscribe(SingleEmitter<Meeting> emitter) throws Exception {
                meetingRealmResults = realm.where(Meeting.class)
                        .equalTo("id", meetingId)
                        .findAll();
                if (meetingRealmResults != null) {
                    // Any change to the matching rows, such as a note written by
                    // updateMeetingNote, reloads the detail through executeMeetingDetail.
                    meetingRealmResults.addChangeListener(new RealmChangeListener<RealmResults<Meeting>>() {
                        @Override
                        public void onChange(@NonNull RealmResults<Meeting> meetings) {
                            executeMeetingDetail(meetingId);
                        }
                    });

                    Meeting meeting = meetingRealmResults.first();
                    if (meeting != null) {
                        // The view gets the value returned by copyObjectProperties for the managed
                        // meeting rather than the query row itself.
                        emitter.onSuccess(RealmInteractorImpl.copyObjectProperties(realm, meeting));
                    } else {
                        emitter.onError(new NullPointerException("meeting does not exist"));
                    }
                } else {
                    emitter.onError(new NullPointerException("meeting does not exist"));
                }
            }
        });
    }

    @Override
    public void cancelMeeting(final long meetingId) {
        // Stops reloads from the current query before cancelling, so a change to the stored
        // meeting during the cancellation does not run executeMeetingDetail again.
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        // Completion is reported only after the interactor's completable finishes and an 800 ms
        // timer on the Android main thread then elapses, so the snackbar and navigation come at
        // least 800 ms after the cancel completes.
        addDisposable(meetingInteractor.cancelMeeting(meetingId)
                .concatWith(Completable.timer(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.showSnackbar(R.string.meeting_cancel_done_message);
                        view.onNavigationClick();

                    }
                }));
    }

    @Override
    public void updateMeetingNote(final long meetingId, final String note) {
        // The transaction runs on this presenter's realm. Setting the note on the managed meeting
        // changes the watched results, so the listener reloads the view. If the id is not found,
        // nothing is written and an error snackbar is shown instead.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                Meeting meeting = realm.where(Meeting.class).equalTo("id", meetingId).findFirst();
                if (meeting != null) {
                    meeting.setNote(note);
                } else {
                    view.showSnackbarError(R.string.please_try_again);
                }
            }
        });
    }

    @Override
    public void share(Meeting meeting) {
        share(meeting, "");
    }

    @Override
    public void share(Meeting meeting, String attendeeTimeZone) {
        Logger.d(TAG, "share() called with: meeting = [" + meeting + "], timezone = [" + attendeeTimeZone + "]");
        // The current session user decides which side of the meeting counts as the participant.
        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        long sourceId = meeting.getSourceId();
        long targetId = meeting.getTargetId();
        // the other side of the meeting, or 0 if the user meets with themselves
        long participantId = targetId;
        // Example: user 5 with source 5 and target 9 keeps 9; user 9 with source 5 and target 9
        // gets 5; user 5 with source 5 and target 5 gets 0.
        if (user.getId() == targetId) {
            if (user.getId() != sourceId) {
                participantId = sourceId;
            } else {
                participantId = 0;
            }
        }

        // Only a positive id is looked up; with 0, or with no stored User for that id, control
        // falls through to the error snackbar.
        if (participantId > 0) {
            User participant = realm.where(User.class)
                    .equalTo("id", participantId)
                    .findFirst();
            if (participant != null) {
                // The text is built from the participant's first and last name, the meeting
                // location and the start time formatted as weekday, month and day. An empty
                // attendeeTimeZone falls back to the meeting's own timezone.
                String message = ResourceHelper.getStringById(R.string.meeting_share_text,
                        ResourceHelper.getStringById(R.string.name_surname_holder, participant.getFirstName(),
                                participant.getLastName()),
                        meeting.getLocation(),
                        DateHelper.getDateAsString(meeting.getStartTime(), "EEEE, MMM d",
                                !TextUtilsFrame.isNotEmpty(attendeeTimeZone) ? meeting.getTimezone() : attendeeTimeZone)
                );
                ShareHelper.shareText(view.getBaseActivity(), message);
                // Returning here limits the error snackbar to the paths that found no participant.
                return;
            }
        }
        view.showSnackbarError(R.string.please_try_again);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed while the realm is still open, then the realm is closed, and only
        // then does the base detach run.
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(meetingRealmResults);
    }
}
