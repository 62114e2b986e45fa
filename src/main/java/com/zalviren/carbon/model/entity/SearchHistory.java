package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Device-only Realm entity for a query searched in an event; searchDate is epoch millis.
 */
@RealmClass
public class SearchHistory implements RealmModel {

    @PrimaryKey
    private String query;
    private long eventId;
    private long searchDate;

    public SearchHistory() {
    }

    public SearchHistory(String query, long eventId, long searchDate) {
        this.query = query;
        this.eventId = eventId;
        this.searchDate = searchDate;
    }

    public String getQuery() {
        return query;
    }
}
