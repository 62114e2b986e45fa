/*
 * Loads the featured events for a list screen and keeps them in step with Realm. On attach, it
 * fetches the featured-events results, stores them and registers a FeaturedEventChangeListener. It
 * then takes the last record, copies and orders its events, and fills the view. Three seconds
 * after that first fill, it moves the view to position 1 unless the user has scrolled. Later
 * changes to the results go through the listener, which reuses getRealmFeaturedEvents and the same
 * fill observer. Listeners on the stored results are removed on detach, or when a
 * RemoveChangeListenerEvent is delivered.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FeaturedEventListPresenterImpl extends EventListPresenterImpl<FeaturedEventListView> implements FeaturedEventListPresenter {

    /**
     * Live results kept so their change listeners can be removed later; this stays null until the
     * map step in fetchFeaturedEventList runs.
     */
    private RealmResults<RealmFeaturedEvents> featuredEvents;

    public FeaturedEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(FeaturedEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // Steps in order: fetch the results and register the listener, pick the last record, copy
        // its events into an ArrayList, order them, then fill the view.
        addDisposable(fetchFeaturedEventList()
                .flatMap(realmFeaturedEvents -> getRealmFeaturedEvents(realmFeaturedEvents))
                .map(realmFeaturedEvents -> new ArrayList<>(realmFeaturedEvents.getEvents()))
                .flatMap(EventHelper::orderEventList)
                .subscribeWith(new FillEventListSingleObserver() {
                    @Override
                    public void onSuccess(ArrayList<Event> eventArrayList) {
                        super.onSuccess(eventArrayList);
                        // The delayed jump happens only on this first fill, since refreshes driven
                        // by the listener use a plain FillEventListSingleObserver; the timer runs
                        // on the main thread because it touches the view.
                        addDisposable(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        Logger.d(TAG, "onComplete() called");
                                        // If the user has already scrolled, the jump is skipped so
                                        // their position is kept.
                                        if (!view.isScrolled()) {
                                            view.goToSelectedPosition(1);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Logger.e(TAG, "onError: ", e);
                                    }
                                }));
                    }
                }));
    }

    /**
     * Storing the results and adding the listener happen inside map, so they run once per
     * subscription; each subscribed call adds another listener to the stored results.
     */
    private Single<RealmResults<RealmFeaturedEvents>> fetchFeaturedEventList() {
        return eventInteractor.getFeaturedEvents(realm)
                .map(realmFeaturedEvents -> {
                    this.featuredEvents = realmFeaturedEvents;
                    this.featuredEvents.addChangeListener(new FeaturedEventChangeListener(this));

                    Logger.d(TAG, "fetchFeaturedEventList: changeListener added");
                    return this.featuredEvents;
                });
    }

    /**
     * featuredEvents is passed as it is, so it is still null here if the fetch never emitted.
     */
    @Override
    public void detachView(boolean retainInstance) {

        // Remove all related change listeners before detaching view
        RealmInteractorImpl.removeAllChangeListeners(this.featuredEvents);

        super.detachView(retainInstance);
    }

    /**
     * Emits the last element of the results; for three records that is the one at index 2. Empty
     * results, or a null last element, end in onError with a NullPointerException rather than a
     * thrown one. The method is package-private so the listener can reuse it.
     */
    final Single<RealmFeaturedEvents> getRealmFeaturedEvents(RealmResults<RealmFeaturedEvents> realmFeaturedEvents) {
        return Single.create(emitter -> {
            if (ListUtils.isListNotEmpty(realmFeaturedEvents)) {
                RealmFeaturedEvents realmFeaturedEvents1 = realmFeaturedEvents.last();
                if (realmFeaturedEvents1 != null) {
                    emitter.onSuccess(realmFeaturedEvents1);
                    return;
                }
            }
            emitter.onError(new NullPointerException("RealmFeaturedEvents is null"));
        });
    }

    /**
     * A Guava EventBus calls this when a RemoveChangeListenerEvent is posted, but only while this
     * presenter is registered on that bus; it removes the listeners without detaching the view.
     */
    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(this.featuredEvents);
    }
}
