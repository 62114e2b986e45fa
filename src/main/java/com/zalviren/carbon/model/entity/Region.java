/*
 * Stores a Realm entity for a named region tied to a component. It owns a list of MapRegion
 * records and is reached from Item, Session and Map records through their regions field.
 * Backlinked items, sessions and maps are read by reopening the default Realm, finding the stored
 * region by id, and copying the linked objects out as detached instances into per-object lists
 * kept between calls. As a global search item it reports a constant type and resolves its
 * Component through ComponentHelper. Equality and hashing use only the region id, not the
 * component id.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_RegionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

@RealmClass
public class Region implements RealmModel, GlobalSearchItem, com_zalviren_carbon_model_entity_RegionRealmProxyInterface {

    @PrimaryKey
    private long id;

    /**
     * Gson reads it from component_id; it is indexed for lookups by component and is the key that
     * getComponent passes to ComponentHelper.
     */
    @SerializedName("component_id")
    @Index
    private long componentId;

    private String name;

    /**
     * Owned to-many link filled from map_regions; setMapRegions changes it in place.
     */
    @SerializedName("map_regions")
    private RealmList<MapRegion> mapRegions;

    /**
     * These three backlinks come from Item, Session and Map records whose regions field holds this
     * region; Realm fills them only on managed instances.
     */
    @LinkingObjects("regions")
    private RealmResults<Item> realmItemList;

    @LinkingObjects("regions")
    private RealmResults<Session> realmSessionList;

    @LinkingObjects("regions")
    private RealmResults<Map> realmMapList;

    /**
     * Holds detached copies refilled by the internal link readers and kept between calls; not
     * persisted.
     */
    @Ignore
    private List<Item> itemList;
    @Ignore
    private List<Session> sessionList;
    @Ignore
    private List<Map> mapList;

    /**
     * Starts with an empty map region list and empty caches so setMapRegions and the link readers
     * need no null checks.
     */
    public Region() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mapRegions(new RealmList<>());

        realmSet$realmSessionList(null);
        realmSet$realmItemList(null);
        realmSet$realmMapList(null);

        itemList = new ArrayList<>();
        sessionList = new ArrayList<>();
        mapList = new ArrayList<>();
    }

    private List<Item> getInternalItemLink() {
        // Refills the cache only when backlinks exist; otherwise it returns what it last held,
        // which is empty on a fresh instance.
        if (ListUtils.isListNotEmpty(realmGet$realmItemList())) {
            itemList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                itemList.addAll(realm.copyFromRealm(realmGet$realmItemList()));
            }
        }
        return itemList;
    }

    public List<Item> getItemList() {
        // Looks up the stored region by this id in a new default Realm so that unmanaged copies
        // can still read backlinks; if no region is found, a new empty list is returned.
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.getRealmObjectById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalItemLink();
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

    public List<Session> getSessionList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.getRealmObjectById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalSessionLink();
            }
        }
        return new ArrayList<>();
    }

    private List<Map> getInternalMapLink() {
        if (ListUtils.isListNotEmpty(realmGet$realmMapList())) {
            mapList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                mapList.addAll(realm.copyFromRealm(realmGet$realmMapList()));
            }
        }
        return mapList;
    }

    /**
     * Map counterpart of getItemList and getSessionList; the returned maps are detached copies.
     */
    public List<Map> getMapList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Region region = RealmInteractorImpl.getRealmObjectById(realm, Region.class, getId());
            if (region != null) {
                return region.getInternalMapLink();
            }
        }
        return new ArrayList<>();
    }

    public boolean hasLinks() {
        // Each call opens a Realm and copies results; getItemList runs only when there are no
        // sessions, and map backlinks are not checked.
        return ListUtils.isListNotEmpty(getSessionList()) || ListUtils.isListNotEmpty(getItemList());
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    @Override
    public long getComponentId() {
        return realmGet$componentId();
    }

    @Override
    public void setComponentId(long componentId) {
        realmSet$componentId(componentId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns the stored list itself, unsorted, so edits to it change the region directly.
     */
    public List<MapRegion> getMapRegions() {
        return realmGet$mapRegions();
    }

    public void setMapRegions(List<MapRegion> mapRegions) {
        if (realmGet$mapRegions() == null) {
            realmSet$mapRegions(new RealmList<>());
        }
        // A null or empty argument leaves the existing map regions in place; otherwise their
        // contents are replaced in place, which on a managed region needs a write transaction.
        if (ListUtils.isListNotEmpty(mapRegions)) {
            realmGet$mapRegions().clear();
            realmGet$mapRegions().addAll(mapRegions);
        }
    }

    /**
     * Resolves through ComponentHelper without a caller Realm; the overload below passes the given
     * Realm and may return null.
     */
    @Override
    public Component getComponent() {
        return ComponentHelper.getComponent(realmGet$componentId());
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        return ComponentHelper.getComponent(realm, realmGet$componentId());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Region) {
            Region region = (Region) obj;
            return region.getId() == getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, which matches equals because equals compares ids only.
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int getSearchItemType() {
        // Returns the same value for every region, whatever its fields.
        return 6;
    }

    /**
     * Plain field accessors that a managed proxy replaces with database reads and writes.
     */
    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$mapRegions() {
        return mapRegions;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmResults realmGet$realmItemList() {
        return realmItemList;
    }

    @Override
    public RealmResults realmGet$realmMapList() {
        return realmMapList;
    }

    @Override
    public RealmResults realmGet$realmSessionList() {
        return realmSessionList;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mapRegions(RealmList mapRegions) {
        this.mapRegions = mapRegions;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$realmItemList(RealmResults realmItemList) {
        this.realmItemList = realmItemList;
    }

    public void realmSet$realmMapList(RealmResults realmMapList) {
        this.realmMapList = realmMapList;
    }

    public void realmSet$realmSessionList(RealmResults realmSessionList) {
        this.realmSessionList = realmSessionList;
    }

}
