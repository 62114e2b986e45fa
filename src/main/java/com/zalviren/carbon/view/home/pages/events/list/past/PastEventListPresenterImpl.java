/*
 * Shows events that have already ended. On attach, it reads every event from Realm, keeps those
 * whose location end time lies before now, orders them with EventHelper's two-argument overload
 * and fills the view. The list is built once per attach; no Realm change listener is registered
 * here.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.drarerex.frame.provider.utils.DateHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;

public class PastEventListPresenterImpl extends EventListPresenterImpl<PastEventListView> implements PastEventListPresenter {


    public PastEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    @Override
    public void attachView(PastEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        executeFetchingPastEvents();
    }

    private void executeFetchingPastEvents() {
        // Now is taken in whole seconds, so 12345 ms becomes 12 before DateHelper turns it into a
        // Date.
        Date currentTime = DateHelper.getDate(System.currentTimeMillis() / 1000L);

        addDisposable(eventInteractor.getAllEventList(realm)
                .toObservable()
                .flatMapIterable(realmEvents -> realmEvents)
                .filter(event -> {
                    EventLocation eventLocation = event.getEventLocation();
                    return eventLocation != null
                            && currentTime.after(DateHelper.getDate(Long.parseLong(eventLocation.getEndTime()), eventLocation.getTimezone()));
                })
                .toList()
                .map(ArrayList::new)
                .flatMap(eventArrayList -> EventHelper.orderEventList(eventArrayList, true))

                .subscribeWith(new FillEventListSingleObserver()));
    }
}
