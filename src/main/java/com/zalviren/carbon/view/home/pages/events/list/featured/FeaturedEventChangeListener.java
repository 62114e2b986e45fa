/*
 * Rebuilds the featured event list each time the watched Realm results change. It takes the last
 * featured-events record, copies its events into a mutable ArrayList, orders them through
 * EventHelper and fills the view with the presenter's FillEventListSingleObserver. The
 * subscription goes into the presenter's disposables, so it is disposed along with the presenter's
 * other work.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.helper.Logger;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

class FeaturedEventChangeListener implements RealmChangeListener<RealmResults<RealmFeaturedEvents>> {

    final FeaturedEventListPresenterImpl presenter;

    FeaturedEventChangeListener(FeaturedEventListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChange(@NonNull RealmResults<RealmFeaturedEvents> realmFeaturedEventsList) {
        Logger.d(presenter.TAG, "onChange() called with: realmFeaturedEventsList = [" + realmFeaturedEventsList + "]");

        // Empty results make getRealmFeaturedEvents emit an error, so the observer's onError runs
        // instead of a fill.
        presenter.addDisposable(presenter.getRealmFeaturedEvents(realmFeaturedEventsList)
                .map(realmFeaturedEvents -> new ArrayList<>(realmFeaturedEvents.getEvents()))
                .flatMap(EventHelper::orderEventList)
                .subscribeWith(presenter.new FillEventListSingleObserver()));
    }
}
