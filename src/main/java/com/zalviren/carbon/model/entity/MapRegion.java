/*
 * MapRegion is a Realm-persisted record, read from JSON through Gson's SerializedName keys, that
 * pairs a map id with a region id and stores a GeoJSON string and a color string for that pairing.
 * The ids are plain int numbers rather than Realm links or indexed fields, so finding the matching
 * Map or Region is left to callers. Public accessors go through realmGet$/realmSet$ like the other
 * entities here.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_MapRegionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class MapRegion implements RealmModel, com_zalviren_carbon_model_entity_MapRegionRealmProxyInterface {
    @PrimaryKey
    private long id;
    /**
     * Held as an int, narrower than the long Map.id, so only ids up to 2147483647 fit here.
     */
    @SerializedName("map_id")
    private int mapId;
    @SerializedName("region_id")
    private int regionId;
    /**
     * Kept as a string; this class does no parsing or checking of it.
     */
    @SerializedName("geo_json")
    private String geoJson;
    private String color;

    @SuppressWarnings("unused")
    public MapRegion() {
        // No lists to initialise, so the constructor only binds a Realm-managed proxy to its
        // context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getMapId() {
        return realmGet$mapId();
    }

    public void setMapId(int mapId) {
        realmSet$mapId(mapId);
    }

    public int getRegionId() {
        return realmGet$regionId();
    }

    public void setRegionId(int regionId) {
        realmSet$regionId(regionId);
    }

    public String getGeoJson() {
        return realmGet$geoJson();
    }

    public void setGeoJson(String geoJson) {
        realmSet$geoJson(geoJson);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing both use the id only, so records with the same id but different
        // colors are equal.
        return (o instanceof MapRegion) && (((MapRegion) o).getId() == getId());
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }

    /**
     * The proxy-interface accessors from here down use the fields directly on an unmanaged
     * instance.
     */
    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$geoJson() {
        return geoJson;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$mapId() {
        return mapId;
    }

    @Override
    public int realmGet$regionId() {
        return regionId;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$geoJson(String geoJson) {
        this.geoJson = geoJson;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mapId(int mapId) {
        this.mapId = mapId;
    }

    @Override
    public void realmSet$regionId(int regionId) {
        this.regionId = regionId;
    }
}
