/*
 * Stores a Realm-persisted text overview and address for the record whose id is held in
 * componentId, filled by Gson from JSON that uses a "component_id" key. Equality and hashing
 * depend only on id.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

@RealmClass
public class Description implements RealmModel {

    @PrimaryKey
    private long id;
    private String overview;
    private String address;
    @SerializedName("component_id")
    @Index
    private long componentId;

    public Description() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    @Nullable
    public String getOverview() {
        return overview;
    }

    public void setOverview(@Nullable String overview) {
        this.overview = overview;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }


    @Override
    public boolean equals(Object obj) {
        return obj instanceof Description && ((Description) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Uses the same 64-bit to 32-bit fold as Long.hashCode. For id 0x100000002, the high half
        // 1 XOR the low half 2 gives 3.
        long value = getId();
        return (int) (value ^ (value >>> 32));
    }
}
