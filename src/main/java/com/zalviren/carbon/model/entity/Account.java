/*
 * Stores an account as a Realm object keyed by id, with a type id, detail text and an indexed user
 * id; Gson maps these from the JSON names type_id and user_id. Equality and hashing depend on id
 * alone.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@RealmClass
@Getter
@Setter
@NoArgsConstructor
public class Account implements RealmModel {
    @PrimaryKey
    private long id;

    @SerializedName("type_id")
    private int typeId;

    private String detail;

    @SerializedName("user_id")
    @Index
    private long userId;

    /**
     * Leaves id and userId at 0, so such an account equals any other account whose id is still 0.
     */
    public Account(int typeId, String detail) {
        this.typeId = typeId;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Account && ((Account) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does; for id 4294967296 the
        // high word 1 XOR the low word 0 gives 1.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }
}
