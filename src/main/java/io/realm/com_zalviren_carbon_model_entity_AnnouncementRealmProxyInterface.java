/*
 * Accessor contract for a Realm-backed announcement record, with one getter and setter pair for
 * each stored field: post time (int), title, body, web platform and url (String), id and component
 * id (long), and a forward-data flag (boolean).
 */
package io.realm;

public interface com_zalviren_carbon_model_entity_AnnouncementRealmProxyInterface {
    public int realmGet$postTime();
    public void realmSet$postTime(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$webPlatform();
    public void realmSet$webPlatform(String value);
    public boolean realmGet$forwardData();
    public void realmSet$forwardData(boolean value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
