package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Device-only Realm entity with the attendee sort order (AttendeeOrderType) chosen by a user, keyed
 * by user id.
 */
@RealmClass
public class AttendeeOrder implements RealmModel {

    @PrimaryKey
    private long id;
    private int orderType;

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
