package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.dagger.scope.WallScope;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Single;

/**
 * Bindings of one wall: its WallInteractor, shared by the post composer and the post detail
 * created from the same WallListSubComponent.
 */
@Module
public class WallListModule {

    /**
     * One per WallListSubComponent (WallScope).
     */
    @Provides
    @WallScope
    WallInteractor provideWallInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new WallInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getWallService));
    }
}
