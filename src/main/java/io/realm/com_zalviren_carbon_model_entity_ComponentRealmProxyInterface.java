/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm reads and writes a
 * stored component. It covers a long id, name and picture URL strings, the int eventId, typeId and
 * orderValue, and six boolean flags. Each getter's return type matches its setter's parameter
 * type, so changing a property's type means changing both declarations together.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_ComponentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$isHidden();
    public void realmSet$isHidden(boolean value);
    public boolean realmGet$isReviewEnabled();
    public void realmSet$isReviewEnabled(boolean value);
    public boolean realmGet$showAverageRating();
    public void realmSet$showAverageRating(boolean value);
    public boolean realmGet$isRatingsEnabled();
    public void realmSet$isRatingsEnabled(boolean value);
    public boolean realmGet$isAnonymousReviewEnabled();
    public void realmSet$isAnonymousReviewEnabled(boolean value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    /**
     * eventId is an int, while the Event accessors use a long id, so an event id above the int
     * range cannot be held here.
     */
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
    public int realmGet$typeId();
    public void realmSet$typeId(int value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public boolean realmGet$isUpdated();
    public void realmSet$isUpdated(boolean value);
}
