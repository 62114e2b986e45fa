package com.zalviren.carbon.view.home.pages.events.customlist;

import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * Items of a list-items or sponsors component, each track's items under a Header.
 */
public interface CustomListView extends BaseListFragmentView<GlobalSearchItem> {
}
