package com.zalviren.carbon.model.base;

/**
 * Rows of a list with section headers: type 1 is a header, type 2 an item.
 */
public interface ListItem {
    int getListItemType();

    void setListItemType(int listItemType);
}
