package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailPresenterImpl;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Single;

/**
 * Binds the item detail presenter and the item interactor (bookmark, note, rating of items).
 */
@Module
public class CustomItemDetailModule {

    @Provides
    ItemInteractor provideItemInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new ItemInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getItemService));
    }

    @Provides
    CustomItemDetailPresenter provideCustomItemDetailPresenter(ItemInteractor itemInteractor) {
        return new CustomItemDetailPresenterImpl(itemInteractor);
    }
}
