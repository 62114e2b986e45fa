/*
 * Declares the Realm accessor pairs for a stored event. Besides scalar fields, it links to other
 * stored objects in two ways: a list of EventLocation and a list of Badge, each as a RealmList,
 * and a single Description as a to-one link. Every property has both a getter and a setter of the
 * same type.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.EventLocation;

public interface com_zalviren_carbon_model_entity_EventRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public String realmGet$bigPictureUrl();
    public void realmSet$bigPictureUrl(String value);
    public String realmGet$passType();
    public void realmSet$passType(String value);
    public boolean realmGet$isInside();
    public void realmSet$isInside(boolean value);
    /**
     * updatedAt is kept as text, so ordering or comparing events by it follows the string's
     * format, not a numeric time.
     */
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isSuccessfullyLoaded();
    public void realmSet$isSuccessfullyLoaded(boolean value);
    /**
     * These RealmList properties hold linked objects, unlike the id lists in the item and session
     * accessors, so a location or badge is reached directly rather than looked up by id.
     */
    public RealmList<EventLocation> realmGet$eventLocations();
    public void realmSet$eventLocations(RealmList<EventLocation> value);
    public RealmList<Badge> realmGet$badges();
    public void realmSet$badges(RealmList<Badge> value);
    public Description realmGet$description();
    public void realmSet$description(Description value);
    public boolean realmGet$referEnabled();
    public void realmSet$referEnabled(boolean value);
}
