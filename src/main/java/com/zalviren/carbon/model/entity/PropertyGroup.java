/*
 * Stores a Realm entity that names a group of Property records and is reached from Item and
 * Session records through their propertyGroups field. Properties are handed out sorted by order
 * value. Backlinked items and sessions are read by reopening the default Realm, finding the stored
 * group by id, and copying the linked objects out as detached instances into per-object lists that
 * are kept between calls. Equality and hashing use only the id.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RealmClass
public class PropertyGroup implements RealmModel, com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface {

    /**
     * Primary key, and the only field that equals and hashCode compare.
     */
    @PrimaryKey
    private long id;
    private String name;
    private RealmList<Property> properties;

    /**
     * Backlink from each Item whose propertyGroups list holds this group; Realm fills it only on
     * managed instances.
     */
    @LinkingObjects("propertyGroups")
    private RealmResults<Item> realmItemList;

    @LinkingObjects("propertyGroups")
    private RealmResults<Session> realmSessionList;

    /**
     * Holds detached copies refilled by the internal link readers; it is not persisted, so every
     * instance starts with it empty.
     */
    @Ignore
    private List<Item> itemList;
    @Ignore
    private List<Session> sessionList;


    /**
     * Creates the property list and the caches up front so setProperties and the link readers need
     * no null checks; a managed proxy injects its context first.
     */
    public PropertyGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$properties(new RealmList<>());
        realmSet$realmItemList(null);
        realmSet$realmSessionList(null);
        itemList = new ArrayList<>();
        sessionList = new ArrayList<>();
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public List<Property> getProperties() {
        List<Property> list = realmGet$properties();
        if (ListUtils.isListNotEmpty(list)) {
            // Sorts by ascending orderValue, e.g. orders 3, 1, 2 become 1, 2, 3. A managed list is
            // sorted as a copy, since it cannot be written outside a transaction.
            if (realmGet$properties().isManaged()) {
                list = new ArrayList<>(list);
            }
            Collections.sort(list, new Comparator<Property>() {
                @Override
                public int compare(Property lhs, Property rhs) {
                    return Integer.compare(lhs.getOrderValue(), rhs.getOrderValue());
                }
            });
        }
        // For an unmanaged group this is the stored list itself, now sorted in place, so edits to
        // it change the group.
        return list;
    }

    public void setProperties(List<Property> properties) {
        if (realmGet$properties() == null) {
            realmSet$properties(new RealmList<Property>());
        }
        // A null or empty argument leaves the current properties untouched; otherwise the contents
        // are replaced in place, which on a managed group needs a write transaction.
        if (ListUtils.isListNotEmpty(properties)) {
            realmGet$properties().clear();
            realmGet$properties().addAll(properties);
        }
    }

    private List<Item> getInternalItemLink() {
        // Refills the cache only when backlinks exist, using copies that stay usable after the
        // Realm closes; otherwise it returns what it last held.
        if (ListUtils.isListNotEmpty(realmGet$realmItemList())) {
            itemList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                itemList.addAll(realm.copyFromRealm(realmGet$realmItemList()));
            }
        }
        return itemList;
    }

    public List<Item> getItemList() {
        // Finds the stored group by this id in a new default Realm so that unmanaged copies can
        // read backlinks too; if no group is found, a new empty list is returned.
        try (Realm realm = Realm.getDefaultInstance()) {
            PropertyGroup propertyGroup = RealmInteractorImpl.getRealmObjectById(realm, PropertyGroup.class, getId());
            if (propertyGroup != null) {
                return propertyGroup.getInternalItemLink();
            }
        }
        return new ArrayList<>();
    }

    private List<Session> getInternalSessionLink() {
        if (ListUtils.isListNotEmpty(realmGet$realmSessionList())) {
            sessionList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                sessionList.addAll(realm.copyFromRealm(realmGet$realmSessionList()));
            }
        }
        return sessionList;
    }

    /**
     * Session counterpart of getItemList, returning detached copies.
     */
    public List<Session> getSessionList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            PropertyGroup propertyGroup = RealmInteractorImpl.getRealmObjectById(realm, PropertyGroup.class, getId());
            if (propertyGroup != null) {
                return propertyGroup.getInternalSessionLink();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PropertyGroup) {
            PropertyGroup compareObject = (PropertyGroup) obj;
            return compareObject.getId() == getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int: id 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003,
        // which truncates to 3.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Plain field accessors; a managed proxy replaces them with database reads and writes, which
     * is why the public getters and setters go through them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$properties() {
        return properties;
    }

    @Override
    public RealmResults realmGet$realmItemList() {
        return realmItemList;
    }

    @Override
    public RealmResults realmGet$realmSessionList() {
        return realmSessionList;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$properties(RealmList properties) {
        this.properties = properties;
    }

    public void realmSet$realmItemList(RealmResults realmItemList) {
        this.realmItemList = realmItemList;
    }

    public void realmSet$realmSessionList(RealmResults realmSessionList) {
        this.realmSessionList = realmSessionList;
    }
}
