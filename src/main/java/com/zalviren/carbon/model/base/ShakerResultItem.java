package com.zalviren.carbon.model.base;

/**
 * Rows of the shake result list: 1 header, 2 user, 3 item.
 */
public interface ShakerResultItem {
    int getItemType();
}
