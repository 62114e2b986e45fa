package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

/**
 * View of the component grid.
 */
public interface ComponentsView extends BaseListFragmentView<Component> {

    /**
     * Sizes the grid's items from the screen width.
     */
    void setColumnWidth();
}
