/*
 * Declares the Realm accessor pairs for a stored meeting. The meeting is timed by a long startTime
 * plus a long duration, with a timezone kept as a string. It points to other records only through
 * the long ids targetId and sourceId and the string conversationId, with no linked objects.
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_MeetingRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    /**
     * The end of a meeting is not stored. It is startTime plus duration in the same unit, so a
     * start of 1000 with a duration of 300 ends at 1300.
     */
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public long realmGet$targetId();
    public void realmSet$targetId(long value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$conversationId();
    public void realmSet$conversationId(String value);
    public long realmGet$sourceId();
    public void realmSet$sourceId(long value);
}
