/*
 * Loads Component and WebItem rows from Realm and orders ComponentChild items by their component.
 * prepareListWithHeaderByComponentOrder calls separateItemListById, which sorts the input with
 * sortAccordingToComponent and groups it by component id. It then reorders those groups by each
 * component's order value and flattens them into one list with a Header before each group,
 * returned with one Track per group. The getComponent and getWebItem overloads without a Realm
 * argument open the default instance and close it after the lookup.
 */
package com.zalviren.carbon.provider.helper;

import android.util.Pair;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Header;
import com.zalviren.carbon.model.entity.Track;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Nullable;

public class ComponentHelper {

    @Nullable
    public static Component getComponent(long id) {
        try (Realm mRealm = Realm.getDefaultInstance()) {
            return getComponent(mRealm, id);
        }
    }

    @Nullable
    public static Component getComponent(Realm realm, long id) {
        // Looks up the live Realm object, then returns the result of
        // RealmInteractorImpl.copyObjectProperties on it.
        Component component = getComponentFromRealm(realm, id);
        return RealmInteractorImpl.copyObjectProperties(realm, component);
    }

    public static Component getComponentFromRealm(Realm realm, long id) {
        return RealmInteractorImpl.getRealmObjectById(realm, Component.class, id);
    }

    /**
     * Sorts in place: items with a component first, by component order value; items without one
     * follow, by component id.
     */
    public static <T extends ComponentChild> void sortAccordingToComponent(List<T> itemList) {
        Collections.sort(itemList, (lhs, rhs) -> {
            Component left = lhs.getComponent();
            Component right = rhs.getComponent();
            if (left != null && right != null) {
                return Integer.compare(left.getOrderValue(), right.getOrderValue());
            } else if (left != null || right != null) {
                return left != null ? -1 : 1;
            }
            return Long.compare(lhs.getComponentId(), rhs.getComponentId());
        });
    }

    public static <T extends ComponentChild> LinkedHashMap<Long, List<T>> separateItemListById(List<T> itemList) {
        // Sorts the caller's list in place first, so the map's key order follows the component
        // order and each group keeps its sorted relative order.
        sortAccordingToComponent(itemList);
        LinkedHashMap<Long, List<T>> map = new LinkedHashMap<>();

        for (T val : itemList) {
            final long componentId = val.getComponentId();
            List<T> l = map.get(componentId);
            if (l == null) {
                l = new ArrayList<>();
                map.put(componentId, l);
            }
            l.add(val);
        }
        return map;
    }

    public static <T extends ComponentChild> Pair<List<Track>, List<T>> prepareListWithHeaderByComponentOrder(Realm realm, List<T> itemList) {
        return prepareListWithHeaderByComponentOrder(realm, itemList, false);
    }

    public static <T extends ComponentChild> Pair<List<Track>, List<T>> prepareListWithHeaderByComponentOrder(Realm realm, List<T> itemList, boolean prioritizeVisible) {
        List<T> items = new ArrayList<>();
        List<Track> tracksList = new ArrayList<>();
        final LinkedHashMap<Long, List<T>> componentItemMapById = separateItemListById(itemList);
        // Each comparison looks both components up in Realm again. With prioritizeVisible, hidden
        // components sort after visible ones. Ties in order value fall back to the id, so two
        // distinct ids never compare equal; otherwise the TreeMap would merge their groups under
        // one key.
        final SortedMap<Long, List<T>> sortedMapByComponentOrder = new TreeMap<>(new Comparator<Long>() {
            @Override
            public int compare(Long lhs, Long rhs) {
                Component left = ComponentHelper.getComponent(realm, lhs);
                Component right = ComponentHelper.getComponent(realm, rhs);
                if (left != null && right != null) {
                    if (prioritizeVisible) {
                        if (left.isHidden() && !right.isHidden()) return 1;
                        else if (right.isHidden() && !left.isHidden()) return -1;
                    }
                    int compare = Integer.compare(left.getOrderValue(), right.getOrderValue());
                    if (compare == 0) return Long.compare(lhs, rhs);
                    return compare;
                }
                // If either component is missing, the ids alone decide the order.
                return Long.compare(lhs, rhs);
            }
        });
        sortedMapByComponentOrder.putAll(componentItemMapById);
        for (Long id : sortedMapByComponentOrder.keySet()) {
            // Uses the overload that opens its own default Realm rather than the realm argument. A
            // group whose component is not found gets no Track, no Header, and none of its items
            // in the result.
            Component component = getComponent(id);
            if (component != null) {
                List<T> list = componentItemMapById.get(id);
                if (ListUtils.isListNotEmpty(list)) {
                    String trackResName;
                    // Type 11 components are titled with the localized locations string instead of
                    // their own name.
                    if (component.getTypeId() == 11) {
                        trackResName = ResourceHelper.getStringById(R.string.locations_title);
                    } else {
                        trackResName = component.getName();
                    }
                    Track track = new Track();
                    // Both the Track id and its component id are the component id, and the Track
                    // name also titles the Header.
                    track.setId(component.getId());
                    track.setComponentId(component.getId());
                    track.setName(trackResName);
                    tracksList.add(track);
                    Header header = new Header(track.getName());
                    // The Header is added through an unchecked cast to T, so the returned list
                    // mixes Header objects with the caller's items. Example: components 5 (order
                    // 1) and 7 (order 0) give tracks [7, 5] and items [Header 7, items of 7,
                    // Header 5, items of 5].
                    items.add((T) header);
                    items.addAll(new ArrayList<>(list));
                }
            }
        }
        return new Pair<>(tracksList, items);
    }

    public static WebItem getWebItem(long id) {
        try (Realm mRealm = Realm.getDefaultInstance()) {
            return getWebItem(mRealm, id);
        }
    }

    public static WebItem getWebItem(Realm realm, long id) {
        WebItem webItem = getWebItemFromRealm(realm, id);
        return RealmInteractorImpl.copyObjectProperties(realm, webItem);
    }

    public static WebItem getWebItemFromRealm(Realm realm, long id) {
        // Matches on the componentId field rather than a primary id, returning the first match or
        // null.
        return realm.where(WebItem.class).equalTo("componentId", id).findFirst();
    }
}
