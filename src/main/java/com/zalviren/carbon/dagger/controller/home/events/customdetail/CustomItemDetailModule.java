package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomItemDetailPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the item detail presenter; the item interactor comes from the home graph.
 */
@Module
public class CustomItemDetailModule {

    @Provides
    CustomItemDetailPresenter provideCustomItemDetailPresenter(ItemInteractor itemInteractor) {
        return new CustomItemDetailPresenterImpl(itemInteractor);
    }
}
