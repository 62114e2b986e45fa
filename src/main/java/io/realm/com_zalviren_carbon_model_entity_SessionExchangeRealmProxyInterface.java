/*
 * Declares the Realm accessor pairs for a stored record tying one attendee to one session by their
 * long ids. The record holds a float rating, review and note text, an isRatingAnonymous flag and
 * an isAttending flag. It has no linked objects; both sides are plain ids.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_SessionExchangeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$attendeeId();
    public void realmSet$attendeeId(long value);
    public long realmGet$sessionId();
    public void realmSet$sessionId(long value);
    public float realmGet$rating();
    public void realmSet$rating(float value);
    public String realmGet$review();
    public void realmSet$review(String value);
    public boolean realmGet$isRatingAnonymous();
    public void realmSet$isRatingAnonymous(boolean value);
    public boolean realmGet$isAttending();
    public void realmSet$isAttending(boolean value);
    public String realmGet$note();
    public void realmSet$note(String value);
}
