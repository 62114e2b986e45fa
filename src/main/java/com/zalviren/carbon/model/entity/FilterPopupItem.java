package com.zalviren.carbon.model.entity;

/**
 * A checkable entry of the filter popup (badges, tracks).
 */
public interface FilterPopupItem extends FilterItem {
    String getColor();

    String getTag();

    boolean isNotSelected();

    void setNotSelected(boolean notSelected);
}
