package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.ArrayList;

/**
 * View side of a paged list: fill replaces the items, add appends a page.
 */
public interface BaseListFragmentView<
        BaseItemType>
        extends BaseFragmentView {

    /**
     * Here you should clear and fill your adapter from items
     *
     * @param items
     */
    void fillItemList(ArrayList<BaseItemType> items);

    /**
     * Here you can clear items if error or do filter
     *
     * @param items
     */
    void addItemList(ArrayList<BaseItemType> items);

    /**
     * Find own method where you can update concrete
     *
     * @param item
     */
    boolean updateItem(BaseItemType item);

    /**
     * Find own method where you can remove or update
     *
     * @param item
     * @param isRemove - may be overriden as you mind
     */
    boolean updateItem(BaseItemType item, boolean isRemove);

    /**
     * Redraws every row from the adapter's current data without changing the items.
     */
    void notifyAdapter();
}
