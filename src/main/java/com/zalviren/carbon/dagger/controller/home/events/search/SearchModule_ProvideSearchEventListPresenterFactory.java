/*
 * Supplies SearchEventListPresenter instances with no dependencies. get() calls SearchModule
 * directly, which builds a new SearchEventListPresenterImpl each time, and a null return is
 * rejected.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.view.home.pages.events.search.SearchEventListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link SearchModule#provideSearchEventListPresenter}: calls the module with what the providers give.
 */
public final class SearchModule_ProvideSearchEventListPresenterFactory implements Factory<SearchEventListPresenter> {
    /**
     * This is the only state. It is set once in the constructor and used by every get(), so all
     * presenters come from this one module.
     */
    private final SearchModule module;

    public SearchModule_ProvideSearchEventListPresenterFactory(SearchModule module) {
        this.module = module;
    }

    @Override
    public SearchEventListPresenter get() {
        return Preconditions.checkNotNull(
                module.provideSearchEventListPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchEventListPresenter> create(SearchModule module) {
        return new SearchModule_ProvideSearchEventListPresenterFactory(module);
    }
}
