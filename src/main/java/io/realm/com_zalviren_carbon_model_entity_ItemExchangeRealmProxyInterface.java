package io.realm;

/**
 * Accessor pairs for the stored ItemExchange fields. itemId and attendeeId are plain long ids, like
 * attendeeId and sessionId on SessionExchange.
 */
public interface com_zalviren_carbon_model_entity_ItemExchangeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$itemId();
    public void realmSet$itemId(long value);
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public boolean realmGet$bookmark();
    public void realmSet$bookmark(boolean value);
    public float realmGet$rating();
    public void realmSet$rating(float value);
    public String realmGet$review();
    public void realmSet$review(String value);
    public boolean realmGet$isRatingAnonymous();
    public void realmSet$isRatingAnonymous(boolean value);
}
