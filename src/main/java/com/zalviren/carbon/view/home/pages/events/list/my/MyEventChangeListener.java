/*
 * Refreshes the "my events" list whenever the watched Realm results change. It picks the last
 * RealmMyEvents record through the presenter, copies its events into an ArrayList, orders them
 * with EventHelper and fills the view. The work is added to the presenter's disposables so it ends
 * with the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.helper.Logger;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

class MyEventChangeListener implements RealmChangeListener<RealmResults<RealmMyEvents>> {

    final MyEventListPresenterImpl presenter;

    MyEventChangeListener(MyEventListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChange(@NonNull RealmResults<RealmMyEvents> realmMyEventsList) {
        Logger.d(presenter.TAG, "onChange() called with: realmMyEventsList = [" + realmMyEventsList + "]");

        // With empty results, getRealmMyEvents errors, so the fill observer gets onError rather
        // than an empty list.
        presenter.addDisposable(presenter.getRealmMyEvents(realmMyEventsList)
                .map(realmMyEvents -> new ArrayList<>(realmMyEvents.getEvents()))
                .flatMap(EventHelper::orderEventList)
                .subscribeWith(presenter.new FillEventListSingleObserver()));
    }
}
