/*
 * Shows events that have not yet ended. On attach, it reads every event from Realm and keeps those
 * whose location end time is not before now. It orders them and fills the view, then after three
 * seconds moves the view to position 1 unless the user has scrolled. The filter is the exact
 * complement of the past list's filter for events that have a location, so each such event appears
 * in only one of the two lists.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UpcomingEventListPresenterImpl extends EventListPresenterImpl<UpcomingEventListView> implements UpcomingEventListPresenter {


    public UpcomingEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(UpcomingEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        executeFetchingUpcomingEvents();
    }

    private void executeFetchingUpcomingEvents() {
        // Now is taken in whole seconds, for example 12345 ms becomes 12.
        Date currentTime = DateHelper.getDate(System.currentTimeMillis() / 1000L);

        addDisposable(eventInteractor.getAllEventList(realm)
                .toObservable()
                .flatMapIterable(realmEvents -> realmEvents)
                .filter(event -> {
                    EventLocation eventLocation = event.getEventLocation();
                    return eventLocation != null
                            && !currentTime.after(DateHelper.getDate(Long.parseLong(eventLocation.getEndTime()), eventLocation.getTimezone()));
                })
                .toList()
                .map(ArrayList::new)
                .flatMap(EventHelper::orderEventList)

                .subscribeWith(new FillEventListSingleObserver() {
                    @Override
                    public void onSuccess(ArrayList<Event> eventArrayList) {
                        super.onSuccess(eventArrayList);
                        // The jump is scheduled only after a successful fill, on the main thread
                        // because it touches the view; the timer goes into the disposables so it
                        // is cancelled with the presenter.
                        addDisposable(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        Logger.d(TAG, "onComplete() called");
                                        // A user who has already scrolled keeps their position.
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
}
