package com.zalviren.carbon.view.home.pages.events.customlist;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface CustomListPresenter extends BaseListFragmentPresenter<GlobalSearchItem, CustomListView> {

    /**
     * Shows the component's items by track: the stored ones, or those fetched when none are
     * stored.
     */
    void executeItemList(long componentId);
}
