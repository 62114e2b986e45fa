/*
 * Stores a link entry as a Realm object with a name, picture, target URL, order value and
 * platform, and exposes these through CommonItemCallback. The groups that hold it are found
 * through Realm's inverse relationship on PropertyGroup.properties. getPropertyGroupList reloads
 * this entry by id from the default Realm and copies its linked groups into a plain list. When
 * forwardData is set, getUrl uses that list to append the first group's first session, or else its
 * first item, as query parameters.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.CommonItemCallback;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RealmClass
public class Property implements RealmModel, CommonItemCallback {

    @PrimaryKey
    private long id;
    private String name;
    @SerializedName("picture_url")
    private String pictureUrl;
    private String url;
    @SerializedName("order_value")
    private int orderValue;
    @SerializedName("web_platform")
    private String webPlatform;
    @SerializedName("forward_data")
    private boolean forwardData;
    /**
     * Inverse link that Realm fills in only on managed objects; it lists every PropertyGroup whose
     * properties list contains this entry.
     */
    @LinkingObjects("properties")
    private RealmResults<PropertyGroup> realmPropertyGroupList;

    // Unmanaged copy of the linked property groups
    @Ignore
    private List<PropertyGroup> propertyGroupList;

    public Property() {
        // On an unmanaged instance the inverse link has no data, which is why group lookups go
        // through a managed copy found by id.
        realmPropertyGroupList = null;
        propertyGroupList = new ArrayList<>();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String getUrl() {
        // Without forwardData the stored url is returned as it is.
        if (isForwardData()) {
            Map<String, String> map = new HashMap<>();

            // This local shadows the field; from here on url is the value
            // EventHelper.createUserForwardDataUrl returns for the stored url.
            String url = EventHelper.createUserForwardDataUrl(this.url);
            final List<PropertyGroup> propertyGroupList = getPropertyGroupList();

            if (ListUtils.isListNotEmpty(propertyGroupList)) {
                // Only the first linked group is used, and within it sessions win over items: with
                // a first session of id 12 named Intro, the map holds session_id=12 and
                // session_name=Intro, and the items are ignored.
                PropertyGroup propertyGroup = propertyGroupList.get(0);
                if (propertyGroup != null) {
                    List<Session> sessionList = propertyGroup.getSessionList();
                    List<Item> itemList = propertyGroup.getItemList();

                    if (ListUtils.isListNotEmpty(sessionList)) {
                        Session session = sessionList.get(0);
                        if (session != null) {
                            map.put("session_id", String.valueOf(session.getId()));
                            String name = session.getName();
                            // An empty name is left out, so only the id parameter is added.
                            if (TextUtilsFrame.isNotEmpty(name))
                                map.put("session_name", name);
                        }
                    } else if (ListUtils.isListNotEmpty(itemList)) {
                        Item item = itemList.get(0);
                        if (item != null) {
                            map.put("item_id", String.valueOf(item.getId()));
                            String name = item.getName();
                            if (TextUtilsFrame.isNotEmpty(name))
                                map.put("item_name", name);
                        }
                    }
                }
            }

            // When no group, session or item applies, the map passed here is empty.
            return OpenUriProvider.addQueriesToUrl(url, map);
        }

        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public boolean isForwardData() {
        return forwardData;
    }

    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    private List<PropertyGroup> getInternalPropertyGroupList() {
        // When the linked results are empty, the list keeps whatever an earlier call filled in.
        if (ListUtils.isListNotEmpty(realmPropertyGroupList)) {
            propertyGroupList.clear();
            try (Realm realm = Realm.getDefaultInstance()) {
                // copyFromRealm detaches the groups from the Realm, so the list can still be read
                // after the try block closes it.
                propertyGroupList.addAll(realm.copyFromRealm(realmPropertyGroupList));
            }
        }
        return propertyGroupList;
    }

    public List<PropertyGroup> getPropertyGroupList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Looks up the stored row by id because this object may be unmanaged; an id with no
            // stored row yields a new empty list.
            Property property = RealmInteractorImpl.getRealmObjectById(realm, Property.class, getId());

            if (property != null) {
                return property.getInternalPropertyGroupList();
            }
            return new ArrayList<>();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Entries with the same id are equal whatever their other fields, matching hashCode below.
        return obj instanceof Property && ((Property) obj).getId() == getId();
    }

    @Override
    public int hashCode() {
        long id = getId();
        return (int) (id ^ (id >>> 32));
    }
}
