package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.Component;

import io.realm.Realm;

import javax.annotation.Nullable;

/** Interface for the items that have Component reference */
public interface ComponentChild {
    long getComponentId();

    void setComponentId(long componentId);

    /**
     * May return null. This overload looks the Component up in the Realm passed by the caller.
     */
    @Nullable
    Component getComponent(Realm realm);

    @Nullable
    Component getComponent();
}
