/*
 * Declares the Dagger graph that fills an item detail toolbar fragment's injected fields from
 * CustomItemDetailModule and the bindings of its parents.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of CustomListSubComponent for one item's detail.
 */
@Subcomponent(modules = CustomItemDetailModule.class)
public interface CustomItemDetailSubComponent {

    void inject(CustomItemDetailToolbarFragment customItemDetailToolbarFragment);
}
