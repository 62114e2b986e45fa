/*
 * Item is a Realm-persisted entity, filled from JSON through Gson's SerializedName keys, that
 * implements several app interfaces through one set of accessors. Every public getter and setter
 * goes through the realmGet$/realmSet$ pairs at the bottom, so a Realm-managed proxy can replace
 * field access with database access while an unmanaged instance just uses its fields. Related data
 * is held two ways: embedded objects and RealmLists for the exchange, property groups, tracks and
 * regions, and bare id lists for linked items and sessions, which helpers resolve on each call.
 * The owning component is likewise looked up by its id rather than stored.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.CommonItemCallback;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_ItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

@RealmClass
public class Item implements RealmModel, WhatsUpItem, CommonItemCallback, ShakerResultItem,
        GlobalSearchItem, com_zalviren_carbon_model_entity_ItemRealmProxyInterface {

    /**
     * Primary key, so Realm keeps one stored Item per id; equals and hashCode also compare only
     * this value.
     */
    @PrimaryKey
    private long id;
    /**
     * Indexed so Realm queries that filter on the component id are faster; the Component itself is
     * fetched on demand by getComponent.
     */
    @SerializedName("component_id")
    @Index
    private long componentId;
    private String name;
    private String info;
    @SerializedName("picture_url")
    private String pictureUrl;
    private String url;
    @SerializedName("order_value")
    private int orderValue;
    private String overview;
    @SerializedName("display_url")
    private boolean displayUrl;
    private String outcome;
    @SerializedName("web_platform")
    private String webPlatform;
    /**
     * A single embedded exchange record, which may be null; toString prints it as null in that
     * case.
     */
    @SerializedName("item_exchange")
    private ItemExchange itemExchange;
    @SerializedName("property_groups")
    private RealmList<PropertyGroup> propertyGroups;
    private RealmList<Track> tracks;
    private RealmList<Region> regions;
    /**
     * Linked items and sessions are stored as ids, not objects; getItems and getSessions resolve
     * them on each call, and with no public setter for either list they are filled through Gson or
     * realmSet$.
     */
    @SerializedName("item_ids")
    private RealmList<Long> itemIds;
    @SerializedName("session_ids")
    private RealmList<Long> sessionIds;
    /**
     * When true, getUrl returns a forward-data URL built from url, with query parameters added,
     * instead of url itself.
     */
    @SerializedName("forward_data")
    private boolean forwardData;
    @SerializedName("average_rating")
    private float averageRating;
    @SerializedName("rating_count")
    private long ratingCount;

    @SuppressWarnings("unused")
    public Item() {
        // Lets a Realm-managed proxy bind to its database context before the setters below run; on
        // a plain instance the check fails and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Lists start empty rather than null, so callers of the list getters on a new unmanaged
        // Item can iterate without null checks.
        realmSet$propertyGroups(new RealmList<>());
        realmSet$tracks(new RealmList<>());
        realmSet$regions(new RealmList<>());
        realmSet$itemIds(new RealmList<>());
        realmSet$sessionIds(new RealmList<>());
    }

    @SuppressWarnings("unused")
    public Item(long id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$propertyGroups(new RealmList<>());
        realmSet$tracks(new RealmList<>());
        realmSet$regions(new RealmList<>());
        realmSet$itemIds(new RealmList<>());
        realmSet$sessionIds(new RealmList<>());
        // Same as the no-arg constructor apart from this last step; new Item(42) is an Item with
        // empty lists whose getId() returns 42.
        realmSet$id(id);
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

    @Override
    public Component getComponent() {
        // Looks up the owning component from componentId through ComponentHelper on every call;
        // nothing is cached on the Item.
        return ComponentHelper.getComponent(realmGet$componentId());
    }

    @Nullable
    @Override
    public Component getComponent(Realm realm) {
        // Same lookup against a Realm the caller supplies, for use where an instance is already
        // open; the result may be null.
        return ComponentHelper.getComponent(realm, realmGet$componentId());
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getInfo() {
        return realmGet$info();
    }

    public void setInfo(String info) {
        realmSet$info(info);
    }

    @Override
    public String getPictureUrl() {
        return realmGet$pictureUrl();
    }

    public void setPictureUrl(String pictureUrl) {
        realmSet$pictureUrl(pictureUrl);
    }

    @Override
    public String getUrl() {
        // With forwardData off, the stored url is returned unchanged; with it on, the stored url
        // is first passed through EventHelper and then given item_id and, if the name is
        // non-empty, item_name as query parameters.
        if (isForwardData()) {

            // Written fully qualified because this package declares its own Map entity, which the
            // simple name Map would resolve to.
            java.util.Map<String, String> queries = new HashMap<>();

            final String url = EventHelper.createUserForwardDataUrl(realmGet$url());

            // add id
            queries.put("item_id", String.valueOf(getId()));

            // add name
            final String title = getName();
            // A null or empty name adds no item_name key, so an Item with id 7 and no name gets
            // only item_id=7.
            if (TextUtilsFrame.isNotEmpty(title)) {
                queries.put("item_name", title);
            }

            return OpenUriProvider.addQueriesToUrl(url, queries);
        }
        // toString reads the url field directly, so it always shows this stored value, never the
        // forwarded form.
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public int getOrderValue() {
        return realmGet$orderValue();
    }

    public void setOrderValue(int orderValue) {
        realmSet$orderValue(orderValue);
    }

    public String getOverview() {
        return realmGet$overview();
    }

    public void setOverview(String overview) {
        realmSet$overview(overview);
    }

    public boolean isDisplayUrl() {
        return realmGet$displayUrl();
    }

    public void setDisplayUrl(boolean displayUrl) {
        realmSet$displayUrl(displayUrl);
    }

    public String getOutcome() {
        return realmGet$outcome();
    }

    public void setOutcome(String outcome) {
        realmSet$outcome(outcome);
    }

    @Override
    public String getWebPlatform() {
        return realmGet$webPlatform();
    }

    public void setWebPlatform(String webPlatform) {
        realmSet$webPlatform(webPlatform);
    }

    public ItemExchange getItemExchange() {
        return realmGet$itemExchange();
    }

    public void setItemExchange(ItemExchange itemExchange) {
        realmSet$itemExchange(itemExchange);
    }

    public List<PropertyGroup> getPropertyGroups() {
        return realmGet$propertyGroups();
    }

    @SuppressWarnings("unused")
    public void setPropertyGroups(List<PropertyGroup> propertyGroups) {
        // The list can be null if realmSet$propertyGroups was given null, so it is recreated
        // before use.
        if (realmGet$propertyGroups() == null) {
            realmSet$propertyGroups(new RealmList<>());
        }
        // Only a list that ListUtils reports as non-empty replaces the contents; passing null or
        // an empty list leaves the current groups as they are, so this setter cannot empty the
        // list.
        if (ListUtils.isListNotEmpty(propertyGroups)) {
            // Contents are copied into the RealmList already held rather than swapping the
            // reference, so the list object this Item holds stays the same.
            realmGet$propertyGroups().clear();
            realmGet$propertyGroups().addAll(propertyGroups);
        }
    }

    public List<Track> getTracks() {
        return realmGet$tracks();
    }

    @SuppressWarnings("unused")
    public void setTracks(List<Track> tracks) {
        if (realmGet$tracks() == null) {
            realmSet$tracks(new RealmList<>());
        }
        // Same rule as setPropertyGroups: a null or empty argument keeps the existing tracks.
        if (ListUtils.isListNotEmpty(tracks)) {
            realmGet$tracks().clear();
            realmGet$tracks().addAll(tracks);
        }
    }

    public List<Region> getRegions() {
        return realmGet$regions();
    }

    public void setRegions(List<Region> regionList) {
        if (realmGet$regions() == null) {
            realmSet$regions(new RealmList<>());
        }
        // Same rule again: a null or empty regionList keeps the existing regions.
        if (ListUtils.isListNotEmpty(regionList)) {
            realmGet$regions().clear();
            realmGet$regions().addAll(regionList);
        }
    }

    public List<Item> getItems() {
        // Builds the result from the stored item ids through ListItemHelper on every call; it is
        // whatever the helper returns, not a stored RealmList.
        return ListItemHelper.getItems(realmGet$itemIds());
    }

    public List<Session> getSessions() {
        // Resolves the stored session ids through SessionHelper on every call, in the same way as
        // getItems.
        return SessionHelper.getSessions(realmGet$sessionIds());
    }

    public boolean isForwardData() {
        return realmGet$forwardData();
    }

    public void setForwardData(boolean forwardData) {
        realmSet$forwardData(forwardData);
    }

    @Override
    public int getItemType() {
        // Fixed constant, the same for every Item regardless of its fields.
        return 3;
    }

    @Override
    public int getSearchItemType() {
        // Fixed constant for every Item; it has the same value as getWhatsUpType, but the two come
        // from separate interface methods.
        return 4;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the id alone: two Items with equal ids are equal whatever their other
        // fields, and two new Items never given an id both have 0 and compare equal.
        return (o instanceof Item) && (((Item) o).getId() == getId());
    }

    @Override
    public int hashCode() {
        final long id = getId();
        // Folds the 64-bit id into 32 bits by XORing its halves, consistent with equals; for
        // example id 4294967297 (2^32+1) gives (2^32+1) ^ 1 = 2^32, which truncates to 0 and so
        // collides with id 0.
        return (int) (id ^ (id >>> 32));
    }

    public float getAverageRating() {
        return realmGet$averageRating();
    }

    public void setAverageRating(float averageRating) {
        realmSet$averageRating(averageRating);
    }

    public long getRatingCount() {
        return realmGet$ratingCount();
    }

    public void setRatingCount(long ratingCount) {
        realmSet$ratingCount(ratingCount);
    }

    @Override
    public int getWhatsUpType() {
        return 4;
    }

    @Override
    public String toString() {
        // Reads the raw fields through realmGet$, so url appears unforwarded, and any list that is
        // null or empty prints as null instead of [].
        return "Item{" +
                "id=" + realmGet$id() +
                ", componentId=" + realmGet$componentId() +
                ", name='" + realmGet$name() + '\'' +
                ", info='" + realmGet$info() + '\'' +
                ", pictureUrl='" + realmGet$pictureUrl() + '\'' +
                ", url='" + realmGet$url() + '\'' +
                ", orderValue=" + realmGet$orderValue() +
                ", overview='" + realmGet$overview() + '\'' +
                ", displayUrl=" + realmGet$displayUrl() +
                ", outcome='" + realmGet$outcome() + '\'' +
                ", webPlatform='" + realmGet$webPlatform() + '\'' +
                ", itemExchange=" + (realmGet$itemExchange() != null ? realmGet$itemExchange().toString() : null) +
                ", propertyGroups=" + (ListUtils.isListNotEmpty(realmGet$propertyGroups()) ? realmGet$propertyGroups().toString() : null) +
                ", tracks=" + (ListUtils.isListNotEmpty(realmGet$tracks()) ? realmGet$tracks().toString() : null) +
                ", regions=" + (ListUtils.isListNotEmpty(realmGet$regions()) ? realmGet$regions().toString() : null) +
                ", itemIds=" + (ListUtils.isListNotEmpty(realmGet$itemIds()) ? realmGet$itemIds().toString() : null) +
                ", sessionIds=" + (ListUtils.isListNotEmpty(realmGet$sessionIds()) ? realmGet$sessionIds().toString() : null) +
                ", forwardData=" + realmGet$forwardData() +
                ", averageRating=" + realmGet$averageRating() +
                ", ratingCount=" + realmGet$ratingCount() +
                '}';
    }

    /**
     * The proxy-interface getters from here down return the fields on an unmanaged Item; a
     * Realm-managed proxy can override them to read the database instead.
     */
    @Override
    public float realmGet$averageRating() {
        return averageRating;
    }

    @Override
    public long realmGet$componentId() {
        return componentId;
    }

    @Override
    public boolean realmGet$displayUrl() {
        return displayUrl;
    }

    @Override
    public boolean realmGet$forwardData() {
        return forwardData;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public ItemExchange realmGet$itemExchange() {
        return itemExchange;
    }

    @Override
    public RealmList<Long> realmGet$itemIds() {
        return itemIds;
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
    public String realmGet$outcome() {
        return outcome;
    }

    @Override
    public String realmGet$overview() {
        return overview;
    }

    @Override
    public String realmGet$pictureUrl() {
        return pictureUrl;
    }

    @Override
    public RealmList<PropertyGroup> realmGet$propertyGroups() {
        return propertyGroups;
    }

    @Override
    public long realmGet$ratingCount() {
        return ratingCount;
    }

    @Override
    public RealmList<Region> realmGet$regions() {
        return regions;
    }

    @Override
    public RealmList<Long> realmGet$sessionIds() {
        return sessionIds;
    }

    @Override
    public RealmList<Track> realmGet$tracks() {
        return tracks;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$webPlatform() {
        return webPlatform;
    }

    /**
     * The proxy-interface setters from here down write the fields directly on an unmanaged Item;
     * every public setter above goes through one of them.
     */
    @Override
    public void realmSet$averageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    @Override
    public void realmSet$componentId(long componentId) {
        this.componentId = componentId;
    }

    @Override
    public void realmSet$displayUrl(boolean displayUrl) {
        this.displayUrl = displayUrl;
    }

    @Override
    public void realmSet$forwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$itemExchange(ItemExchange itemExchange) {
        this.itemExchange = itemExchange;
    }

    @Override
    public void realmSet$itemIds(RealmList<Long> itemIds) {
        this.itemIds = itemIds;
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
    public void realmSet$outcome(String outcome) {
        this.outcome = outcome;
    }

    @Override
    public void realmSet$overview(String overview) {
        this.overview = overview;
    }

    @Override
    public void realmSet$pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void realmSet$propertyGroups(RealmList<PropertyGroup> propertyGroups) {
        this.propertyGroups = propertyGroups;
    }

    @Override
    public void realmSet$ratingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    @Override
    public void realmSet$regions(RealmList<Region> regions) {
        this.regions = regions;
    }

    @Override
    public void realmSet$sessionIds(RealmList<Long> sessionIds) {
        this.sessionIds = sessionIds;
    }

    @Override
    public void realmSet$tracks(RealmList<Track> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$webPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }
}
