package io.realm;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Property;
import com.zalviren.carbon.model.entity.Session;

/**
 * Accessor pairs for the stored PropertyGroup fields. realmItemList and realmSessionList are
 * backlinks filled by Realm, so they have no setter.
 */
public interface com_zalviren_carbon_model_entity_PropertyGroupRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<Property> realmGet$properties();
    public void realmSet$properties(RealmList<Property> value);
    public RealmResults<Item> realmGet$realmItemList();
    public RealmResults<Session> realmGet$realmSessionList();
}
