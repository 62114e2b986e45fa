/*
 * Completables that start or end the Layer client session and record conversation mute state.
 */
package com.zalviren.carbon.provider.network.interactor.layer;

import io.reactivex.Completable;

public interface LayerInteractor {

    Completable setupLayer();

    Completable deAuthenticate();

    Completable updateMuteStatus(String id, boolean mute);
}
