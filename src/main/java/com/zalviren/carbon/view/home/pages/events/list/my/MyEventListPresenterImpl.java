/*
 * Loads the user's own events into a list view and keeps them in step with Realm. On attach, it
 * fetches the results, stores them and registers a MyEventChangeListener. It then fills the view
 * from the ordered events of the last record, with no delayed scroll. Later changes flow through
 * the listener, which reuses getRealmMyEvents. The listeners are removed on detach, or when a
 * RemoveChangeListenerEvent is delivered.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MyEventListPresenterImpl extends EventListPresenterImpl<MyEventListView> implements MyEventListPresenter {

    /**
     * Null until the fetch emits; it is held only so removeAllChangeListeners can reach it.
     */
    private RealmResults<RealmMyEvents> myEvents;

    public MyEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(MyEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // The same chain the listener runs on each change, preceded here by the fetch that
        // registers that listener.
        addDisposable(fetchMyEventList()
                .flatMap(this::getRealmMyEvents)
                .map(realmMyEvents -> new ArrayList<>(realmMyEvents.getEvents()))
                .flatMap(EventHelper::orderEventList)
                .subscribeWith(new FillEventListSingleObserver()));
    }

    /**
     * keeps the results so their change listener can be removed in {@link #detachView(boolean)}
     *
     * @return my-events observable
     */
    private Single<RealmResults<RealmMyEvents>> fetchMyEventList() {
        return eventInteractor.getMyEvents(realm)
                .map(realmMyEvents -> {
                    this.myEvents = realmMyEvents;
                    // One listener is added per subscription to the fetch, so subscribing again
                    // adds another one.
                    this.myEvents.addChangeListener(new MyEventChangeListener(this));

                    Logger.d(TAG, "fetchMyEventList: changeListener added");
                    return this.myEvents;
                });
    }

    /**
     * Emits the last record in the results' order. Empty results, or a null last element, signal
     * onError with a NullPointerException, so callers never receive null. The method is
     * package-private for MyEventChangeListener.
     */
    final Single<RealmMyEvents> getRealmMyEvents(RealmResults<RealmMyEvents> realmMyEvents) {
        return Single.create(emitter -> {
            if (ListUtils.isListNotEmpty(realmMyEvents)) {
                RealmMyEvents realmMyEvents1 = realmMyEvents.last();
                if (realmMyEvents1 != null) {
                    emitter.onSuccess(realmMyEvents1);
                    return;
                }
            }
            emitter.onError(new NullPointerException("RealmFeaturedEvents is null"));
        });
    }

    @Override
    public void detachView(boolean retainInstance) {

        // Remove all related change listeners before detaching view
        RealmInteractorImpl.removeAllChangeListeners(this.myEvents);

        super.detachView(retainInstance);
    }

    /**
     * Called by a Guava EventBus only while this presenter is registered; it drops the listeners
     * but leaves the view attached.
     */
    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(this.myEvents);
    }
}
