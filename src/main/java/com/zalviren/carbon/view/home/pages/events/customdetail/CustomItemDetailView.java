package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface CustomItemDetailView extends BaseToolbarFragmentView {

    /**
     * An item changed (bookmark, note, rating); the detail shows it when it is its own item.
     */
    void updateItemDetail(Item item);
}
