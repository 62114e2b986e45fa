package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Realm entity holding the session user's note and bookmark on one connection.
 */
@RealmClass
public class Exchange implements RealmModel {

    @PrimaryKey
    private long id;
    private String note;
    private boolean bookmark;

    public String getNote() {
        return note;
    }

    public boolean isBookmark() {
        return bookmark;
    }
}
