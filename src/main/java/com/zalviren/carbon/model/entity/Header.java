/*
 * Section title row that meets both the global search and shake result list contracts while
 * belonging to no component: component lookups return null, and setComponentId ignores its
 * argument.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ShakerResultItem;

import io.realm.Realm;

/**
 * Section title row mixed into item lists (component names, shake result sections). It belongs
 * to no component.
 */
public class Header implements GlobalSearchItem, ShakerResultItem {

    private String name;

    public Header(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public long getComponentId() {
        return 0;
    }

    @Override
    public void setComponentId(long componentId) {
    }

    @Override
    public Component getComponent(Realm realm) {
        return null;
    }

    @Override
    public Component getComponent() {
        return null;
    }

    @Override
    public int getSearchItemType() {
        // -1 is the search list's section-header marker.
        return -1;
    }

    @Override
    public int getItemType() {
        // 1 is the header row type of the shake result list.
        return 1;
    }
}
