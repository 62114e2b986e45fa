/*
 * Declares the Dagger graph that injects a custom list fragment and opens child graphs for item
 * details.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.customlist.CustomListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing graph for one list-items or sponsors component.
 */
@Subcomponent(modules = CustomListModule.class)
public interface CustomListSubComponent {

    void inject(CustomListFragment customListFragment);

    /**
     * Each call makes a new child graph around the given module; the child also sees this graph's
     * bindings.
     */
    CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule module);
}
