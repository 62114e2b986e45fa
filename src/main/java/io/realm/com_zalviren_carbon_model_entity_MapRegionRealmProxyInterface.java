package io.realm;

/**
 * Accessor pairs for the stored MapRegion fields. mapId and regionId are int ids, not links.
 */
public interface com_zalviren_carbon_model_entity_MapRegionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$mapId();
    public void realmSet$mapId(int value);
    public int realmGet$regionId();
    public void realmSet$regionId(int value);
    public String realmGet$geoJson();
    public void realmSet$geoJson(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
}
