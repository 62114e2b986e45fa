package com.zalviren.carbon.model.base;

/**
 * Entries of the event-wide search list. A search type of -1 marks a section header.
 */
public interface GlobalSearchItem extends ComponentChild {
    int getSearchItemType();
}
