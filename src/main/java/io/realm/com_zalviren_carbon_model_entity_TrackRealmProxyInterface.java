/*
 * Declares the Realm accessor pairs for a stored track. A track belongs to a component by a long
 * componentId and has name, color and tag strings. It also has two boolean flags and a list of
 * linked Badge objects.
 */
package io.realm;

import com.zalviren.carbon.model.entity.Badge;

public interface com_zalviren_carbon_model_entity_TrackRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public boolean realmGet$isNoTrack();
    public void realmSet$isNoTrack(boolean value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    /**
     * isNotSelected is stored in negated form, so a new object's default of false means the track
     * counts as selected.
     */
    public boolean realmGet$isNotSelected();
    public void realmSet$isNotSelected(boolean value);
    public RealmList<Badge> realmGet$badges();
    public void realmSet$badges(RealmList<Badge> value);
}
