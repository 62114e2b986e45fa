/*
 * Loads all meetings between two users from Realm, in either direction, and keeps the list view in
 * step with stored changes. executeMeetingList queries the realm opened at attach and keeps the
 * live results in meetingList, with a change listener that reruns the same load. It hands the view
 * the ArrayList returned by copyArrayListProperties. Each new load, each detach and each
 * RemoveChangeListenerEvent clears the previous listener first.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MeetingListPresenterImpl extends BaseListFragmentPresenterImpl<Meeting, MeetingListView> implements MeetingListPresenter {

    /**
     * Opened in attachView and closed in detachView; executeMeetingList needs it open.
     */
    private Realm realm;
    /**
     * Live results of the last query; only the listener on these results triggers reloads.
     */
    private RealmResults<Meeting> meetingList;

    @Override
    public void attachView(MeetingListView view, final CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void executeMeetingList(final long sourceId, final long targetId) {
        // Removes the listener from the previous results before new ones are stored, so reloads
        // triggered by that listener do not pile up listeners.
        RealmInteractorImpl.removeAllChangeListeners(meetingList);
        addDisposable(Single.create(new SingleOnSubscribe<RealmResults<Meeting>>() {

                    @Override
                    public void subscribe(SingleEmitter<RealmResults<Meeting>> emitter) throws Exception {
                        // Matches either direction: for sourceId 5 and targetId 9 it returns
                        // meetings stored as (5, 9) and as (9, 5).
                        final RealmResults<Meeting> meetings = realm.where(Meeting.class)
                                .beginGroup()
                                .equalTo("sourceId", sourceId)
                                .equalTo("targetId", targetId)
                                .endGroup()
                                .or()
                                .beginGroup()
                                .equalTo("sourceId", targetId)
                                .equalTo("targetId", sourceId)
                                .endGroup()
                                .findAll();

                        emitter.onSuccess(meetings);
                    }
                }).flatMap((Function<RealmResults<Meeting>, SingleSource<ArrayList<Meeting>>>) meetings -> {
                            // Keeping the results in the field lets detach and the event handler
                            // remove this listener later.
                            meetingList = meetings;
                            meetingList.addChangeListener(new RealmChangeListener<RealmResults<Meeting>>() {
                                @Override
                                public void onChange(@NonNull RealmResults<Meeting> meetings) {
                                    // A change to any matching meeting reruns the whole load,
                                    // which replaces this listener with a new one.
                                    executeMeetingList(sourceId, targetId);
                                }
                            });

                            return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, meetingList));
                        }
                ).subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Meeting>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Meeting> meetings) {
                        super.onSuccess(meetings);
                        view.fillItemList(meetings);
                    }
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed before the realm they belong to is closed.
        RealmInteractorImpl.removeAllChangeListeners(meetingList);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(meetingList);
    }
}
