package io.realm;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Session;

/**
 * Accessor pairs for the stored Region fields. The three realm*List backlinks are filled by Realm and
 * have no setter.
 */
public interface com_zalviren_carbon_model_entity_RegionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$componentId();
    public void realmSet$componentId(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<MapRegion> realmGet$mapRegions();
    public void realmSet$mapRegions(RealmList<MapRegion> value);
    public RealmResults<Item> realmGet$realmItemList();
    public RealmResults<Session> realmGet$realmSessionList();
    public RealmResults<Map> realmGet$realmMapList();
}
