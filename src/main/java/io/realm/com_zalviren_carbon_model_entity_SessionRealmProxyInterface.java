/*
 * Declares the Realm accessor pairs for a stored session. The session's times and capacity are
 * ints, and its created and updated stamps are strings. It references items and attendees as
 * RealmList<Long> id lists, while tracks, regions and propertyGroups are linked object lists and
 * sessionExchange is a single linked object. All properties have matching getter and setter types.
 */
package io.realm;

import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.Track;

public interface com_zalviren_carbon_model_entity_SessionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    /**
     * Session times are int, while Meeting uses long times, so values copied from a meeting must
     * fit the int range.
     */
    public int realmGet$startTime();
    public void realmSet$startTime(int value);
    public int realmGet$endTime();
    public void realmSet$endTime(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    /**
     * capacity is an int and sits apart from attendeeIds, so nothing in these accessors ties the
     * attendee count to the capacity.
     */
    public int realmGet$capacity();
    public void realmSet$capacity(int value);
    public String realmGet$checkInStatus();
    public void realmSet$checkInStatus(String value);
    /**
     * itemIds mirrors the sessionIds list in the Item accessors. Each side is stored separately,
     * so an association added through one is not reflected in the other.
     */
    public RealmList<Long> realmGet$itemIds();
    public void realmSet$itemIds(RealmList<Long> value);
    public RealmList<Track> realmGet$tracks();
    public void realmSet$tracks(RealmList<Track> value);
    public RealmList<Region> realmGet$regions();
    public void realmSet$regions(RealmList<Region> value);
    public float realmGet$averageRating();
    public void realmSet$averageRating(float value);
    public long realmGet$ratingCount();
    public void realmSet$ratingCount(long value);
    /**
     * Only one SessionExchange is linked per session here, whereas the SessionExchange accessors
     * themselves carry both a sessionId and an attendeeId.
     */
    public SessionExchange realmGet$sessionExchange();
    public void realmSet$sessionExchange(SessionExchange value);
    public RealmList<PropertyGroup> realmGet$propertyGroups();
    public void realmSet$propertyGroups(RealmList<PropertyGroup> value);
    public RealmList<Long> realmGet$attendeeIds();
    public void realmSet$attendeeIds(RealmList<Long> value);
    public boolean realmGet$isUpdated();
    public void realmSet$isUpdated(boolean value);
}
