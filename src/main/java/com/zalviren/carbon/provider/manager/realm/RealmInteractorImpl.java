package com.zalviren.carbon.provider.manager.realm;

import android.content.Context;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.RealmMigrations;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the app's Realm and holds the helpers the app uses on it. Objects handed out by the
 * "copy" helpers are detached copies, usable after their Realm is closed.
 */
public class RealmInteractorImpl implements RealmInteractor {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Initializes Realm for the app: the default configuration has the schema version of
     * R.integer.realm_schema_version and RealmMigrations, so every Realm.getDefaultInstance() after
     * this opens the migrated store.
     */
    public RealmInteractorImpl(Context context) {
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(CarbonAppInfoHelper.getRealmSchemaVersion())
                .migration(new RealmMigrations())
                .build());
    }

    //--------------------------------- Loads ---------------------------------

    @Override
    public Completable loadUser(User user) {
        return Completable.fromAction(() -> copyToRealmOrUpdateSync(user));
    }

    @Override
    public Completable loadMyEvents(RealmMyEvents realmMyEvents) {
        return Completable.fromAction(() -> copyToRealmOrUpdateSync(realmMyEvents));
    }

    @Override
    public Completable loadFeaturedEvents(RealmFeaturedEvents realmFeaturedEvents) {
        return Completable.fromAction(() -> copyToRealmOrUpdateSync(realmFeaturedEvents));
    }

    @Override
    public Completable loadAllEventList(RealmList<Event> events) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(events));
            }
        });
    }

    //--------------------------------- Reads ---------------------------------

    /**
     * @return the last stored object of the class, or null
     */
    public static <E extends RealmModel> E getLastObject(Realm realm, Class<E> clazz) {
        RealmResults<E> results = getLastResult(realm, clazz);
        return results.isEmpty() ? null : results.last();
    }

    /**
     * @return every stored object of the class, live
     */
    public static <E extends RealmModel> RealmResults<E> getLastResult(Realm realm, Class<E> clazz) {
        return realm.where(clazz).findAll();
    }

    public static <E extends RealmModel> Single<RealmResults<E>> fetchRealmResults(Realm realm, Class<E> clazz) {
        return Single.fromCallable(() -> getLastResult(realm, clazz));
    }

    public static <E extends RealmModel> E getRealmObjectById(Realm realm, Class<E> clazz, long id) {
        return realm.where(clazz).equalTo("id", id).findFirst();
    }

    /**
     * @return the objects with this id, or null when there is none
     */
    public static <E extends RealmModel> RealmResults<E> getRealmResultsById(Realm realm, Class<E> clazz, long id) {
        RealmResults<E> results = realm.where(clazz).equalTo("id", id).findAll();
        return results.isEmpty() ? null : results;
    }

    public static <E extends RealmModel> RealmResults<E> getRealmResultsByIds(Realm realm, Class<E> clazz, List<Long> ids) {
        return realm.where(clazz).in("id", ids.toArray(new Long[0])).findAll();
    }

    public static <E extends RealmModel> E getAndCopyFromRealmById(Realm realm, Class<E> clazz, long id) {
        return copyObjectProperties(realm, getRealmObjectById(realm, clazz, id));
    }

    /**
     * @return copies of the stored objects with these ids, in the order of the ids; ids that are
     * not stored are skipped
     */
    public static <E extends RealmModel> List<E> getAndCopyListFromRealmByIds(Realm realm, Class<E> clazz, List<Long> ids) {
        List<E> list = new ArrayList<>();
        for (Long id : ids) {
            E object = id != null ? getAndCopyFromRealmById(realm, clazz, id) : null;
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }

    /**
     * Opens a Realm for the getter's results and emits copies of them; the Realm is closed after.
     */
    public static <E extends RealmModel> Single<ArrayList<E>> getCopyOfRealmNeededList(OnAsyncGetter<Single<RealmResults<E>>, Realm> onAsyncGetter) {
        return Single.using(Realm::getDefaultInstance,
                realm -> onAsyncGetter.onGet(realm).map(results -> copyArrayListProperties(realm, results)),
                RealmInteractorImpl::closeRealmInstance);
    }

    //--------------------------------- Copies ---------------------------------

    /**
     * @return a detached copy, or null for null
     */
    public static <E extends RealmModel> E copyObjectProperties(Realm realm, E object) {
        return object != null ? realm.copyFromRealm(object) : null;
    }

    /**
     * @return detached copies of the non-null elements; an empty list for null
     */
    public static <E extends RealmModel> ArrayList<E> copyArrayListProperties(Realm realm, List<E> list) {
        ArrayList<E> copies = new ArrayList<>();
        if (ListUtils.isListNotEmpty(list)) {
            for (E object : list) {
                if (object != null) {
                    copies.add(realm.copyFromRealm(object));
                }
            }
        }
        return copies;
    }

    //--------------------------------- Writes ---------------------------------

    /**
     * Stores the object (and what it links to) in its own transaction, on the calling thread.
     */
    public static <E extends RealmModel> void copyToRealmOrUpdateSync(E object) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(object));
        }
    }

    /**
     * Stores the object when subscribed and emits the given (unmanaged) object.
     */
    public static <E extends RealmModel> Single<E> copyToRealmOrUpdateAsync(E object) {
        return Single.fromCallable(() -> {
            copyToRealmOrUpdateSync(object);
            return object;
        });
    }

    /**
     * Stores the objects when subscribed and emits the given list; null stores nothing and emits an
     * empty list.
     */
    public static <E extends RealmModel> Single<List<E>> copyToRealmOrUpdateAsync(List<E> objects) {
        return Single.fromCallable(() -> {
            if (objects == null) {
                return new ArrayList<E>();
            }
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(transaction -> transaction.copyToRealmOrUpdate(objects));
            }
            return objects;
        });
    }

    /**
     * Inside a transaction: stores a model object and returns the managed one; anything that is not
     * a model object gives null.
     */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E copyOrUpdate(Realm realm, Object object) {
        return object instanceof RealmModel ? (E) realm.copyToRealmOrUpdate((RealmModel) object) : null;
    }

    //--------------------------------- Closing ---------------------------------

    public static void removeAllChangeListeners(RealmResults<?> results) {
        if (results != null) {
            results.removeAllChangeListeners();
        }
    }

    public static void closeRealmInstance(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
