/*
 * Declares the Realm accessor pairs for a stored item. It mixes three kinds of reference:
 * sessionIds and itemIds are RealmList<Long> holding bare ids, tracks, regions and propertyGroups
 * are lists of linked objects, and itemExchange is a single linked object. The component it
 * belongs to is likewise held as a plain long componentId rather than a link. Every property has a
 * matching getter and setter.
 */
package io.realm;

import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Track;

public interface com_zalviren_carbon_model_entity_ItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    /**
     * sessionIds stores long values, not Session links, so reaching a session means a lookup by
     * each id. The Session accessors keep their own itemIds list, and setting one side does not
     * change the other.
     */
    public RealmList<Long> realmGet$sessionIds();
    public void realmSet$sessionIds(RealmList<Long> value);
    public RealmList<Track> realmGet$tracks();
    public void realmSet$tracks(RealmList<Track> value);
    public RealmList<Region> realmGet$regions();
    public void realmSet$regions(RealmList<Region> value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    /**
     * The rating summary is split into a float average and a long count. For example, a count of 4
     * with an average of 3.5 stands for a rating total of 14.
     */
    public float realmGet$averageRating();
    public void realmSet$averageRating(float value);
    public long realmGet$ratingCount();
    public void realmSet$ratingCount(long value);
    public String realmGet$outcome();
    public void realmSet$outcome(String value);
    /**
     * itemExchange is a to-one link, so an item holds at most one ItemExchange through this
     * accessor.
     */
    public ItemExchange realmGet$itemExchange();
    public void realmSet$itemExchange(ItemExchange value);
    public RealmList<PropertyGroup> realmGet$propertyGroups();
    public void realmSet$propertyGroups(RealmList<PropertyGroup> value);
    public RealmList<Long> realmGet$itemIds();
    public void realmSet$itemIds(RealmList<Long> value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public boolean realmGet$forwardData();
    public void realmSet$forwardData(boolean value);
    /**
     * displayUrl holds a boolean flag, separate from the url string above.
     */
    public boolean realmGet$displayUrl();
    public void realmSet$displayUrl(boolean value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
}
