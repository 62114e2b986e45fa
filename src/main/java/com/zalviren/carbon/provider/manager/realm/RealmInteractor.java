package com.zalviren.carbon.provider.manager.realm;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;

import io.reactivex.Completable;
import io.realm.RealmList;

/**
 * Stores what the backend answered, each in one transaction of the default Realm.
 */
public interface RealmInteractor {

    Completable loadUser(User user);

    /**
     * Replaces the stored my-events list of the app.
     */
    Completable loadMyEvents(RealmMyEvents realmMyEvents);

    /**
     * Replaces the stored featured-events list of the app.
     */
    Completable loadFeaturedEvents(RealmFeaturedEvents realmFeaturedEvents);

    Completable loadAllEventList(RealmList<Event> events);
}
