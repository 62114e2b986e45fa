package io.realm;

import com.zalviren.carbon.model.entity.Region;

/**
 * Accessor pairs for the stored Map fields. regions links to Region objects, while componentId is a
 * plain long id.
 */
public interface com_zalviren_carbon_model_entity_MapRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$pictureUrl();
    public void realmSet$pictureUrl(String value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$orderValue();
    public void realmSet$orderValue(int value);
    public RealmList<Region> realmGet$regions();
    public void realmSet$regions(RealmList<Region> value);
}
