/*
 * Map is a Realm-persisted entity, read from JSON through Gson's SerializedName keys, that belongs
 * to a component by id and carries a name, a picture URL, integer width and height, an order value
 * and a list of Region objects. It follows the same pattern as Item: public accessors go through
 * realmGet$/realmSet$, the region list starts empty, and the owning Component is looked up through
 * ComponentHelper rather than stored. Because the class is named Map, code in this package that
 * needs java.util.Map has to write the qualified name, as Item.getUrl does.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_MapRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

import javax.annotation.Nullable;

@RealmClass
public class Map implements RealmModel, ComponentChild, com_zalviren_carbon_model_entity_MapRealmProxyInterface {
    /**
     * Primary key, and the only value that equals and hashCode compare.
     */
    @PrimaryKey
    private long id;
    /**
     * Indexed so Realm queries filtering by component are faster; getComponent resolves it on
     * demand.
     */
    @SerializedName("component_id")
    @Index
    private long componentId;
    private String name;
    @SerializedName("picture_url")
    private String pictureUrl;
    /**
     * Width and height are plain ints; the setters accept any value, including zero or negatives,
     * with no range check.
     */
    private int width;
    private int height;
    @SerializedName("order_value")
    private int orderValue;
    /**
     * Region objects are held directly here, whereas MapRegion refers to a map and a region only
     * by number.
     */
    private RealmList<Region> regions;

    @SuppressWarnings("unused")
    public Map() {
        // Binds a Realm-managed proxy to its context before the list setter below runs; a plain
        // instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts empty so getRegions on a new unmanaged Map returns a list rather than null.
        realmSet$regions(new RealmList<>());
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

    @Nullable
    @Override
    public Component getComponent() {
        // Looks the component up by componentId on every call; the result may be null.
        return ComponentHelper.getComponent(realmGet$componentId());
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        return ComponentHelper.getComponent(realm, realmGet$componentId());
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPictureUrl() {
        return realmGet$pictureUrl();
    }

    public void setPictureUrl(String pictureUrl) {
        realmSet$pictureUrl(pictureUrl);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHeight() {
        return realmGet$height();
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public List<Region> getRegions() {
        return realmGet$regions();
    }

    @SuppressWarnings("unused")
    public void setRegions(List<Region> regionList) {
        if (realmGet$regions() == null) {
            realmSet$regions(new RealmList<>());
        }
        // Only a non-empty regionList replaces the contents; null or an empty list leaves the
        // current regions unchanged, so this setter cannot clear them.
        if (ListUtils.isListNotEmpty(regionList)) {
            // Copies into the RealmList already held rather than replacing the reference.
            realmGet$regions().clear();
            realmGet$regions().addAll(regionList);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two Maps are equal when their ids match, whatever their other fields hold.
        return (o instanceof Map) && (((Map) o).getId() == getId());
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Folds the two 32-bit halves of the id; id -1 gives 0xFFFFFFFFFFFFFFFF ^
        // 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, which truncates to 0.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * The proxy-interface accessors from here down use the fields directly on an unmanaged
     * instance.
     */
    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$orderValue() {
        return orderValue;
    }

    @Override
    public String realmGet$pictureUrl() {
        return pictureUrl;
    }

    @Override
    public RealmList<Region> realmGet$regions() {
        return regions;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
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
    public void realmSet$orderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public void realmSet$pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void realmSet$regions(RealmList<Region> regions) {
        this.regions = regions;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
