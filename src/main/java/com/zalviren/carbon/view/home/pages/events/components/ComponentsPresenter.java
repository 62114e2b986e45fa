package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Loads an event's visible components from Realm and opens a tapped one.
 */
public interface ComponentsPresenter extends BaseListFragmentPresenter<Component, ComponentsView> {

    void executeComponents(long eventId);

    /**
     * Posts OpenComponentDetailEvent, which the event landing answers by opening the screen.
     */
    void openComponentDetail(int typeId, Component component);
}
