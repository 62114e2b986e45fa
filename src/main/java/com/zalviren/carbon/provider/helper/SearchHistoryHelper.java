/*
 * Reads the saved search queries of one event, newest first by searchDate. The queries come back
 * either as live RealmResults or as a list built from those results while the Realm is open.
 */
package com.zalviren.carbon.provider.helper;

import com.zalviren.carbon.model.entity.SearchHistory;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SearchHistoryHelper {

    public static List<SearchHistory> getSearchHistoryList(long eventId) {
        // The default Realm is closed on return, so the list is built from the results before the
        // Realm closes.
        try (Realm realm = Realm.getDefaultInstance()) {
            return getSearchHistoryList(realm, eventId);
        }
    }

    public static List<SearchHistory> getSearchHistoryList(Realm realm, long eventId) {
        return RealmInteractorImpl.copyArrayListProperties(realm, getSearchHistoryListFromRealm(realm, eventId));
    }

    public static RealmResults<SearchHistory> getSearchHistoryListFromRealm(Realm realm, long eventId) {
        return realm.where(SearchHistory.class)
                .equalTo("eventId", eventId)
                .sort("searchDate", Sort.DESCENDING)
                .findAll();
    }

}
