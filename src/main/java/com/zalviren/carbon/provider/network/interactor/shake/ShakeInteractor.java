package com.zalviren.carbon.provider.network.interactor.shake;

import android.location.Location;

import com.zalviren.carbon.model.base.ShakerResultItem;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.Completable;

/**
 * Shake to connect: joins the shake room of a location and hands the people found to the setter.
 */
public interface ShakeInteractor {

    /**
     * Completes when the shake period ends; disposing it leaves the room.
     */
    Completable connect(Location location, OnAsyncSetter<ShakerResultItem> onAsyncSetter);

    void disconnect();
}
