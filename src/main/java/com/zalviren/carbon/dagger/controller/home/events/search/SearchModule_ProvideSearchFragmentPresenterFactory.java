/*
 * Provides a SearchFragmentPresenter by asking the EventInteractor provider for a value and
 * passing it to SearchModule, which wraps it in a new SearchFragmentPresenterImpl. Each get()
 * repeats this, so the factory itself shares no presenter between calls.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link SearchModule#provideSearchFragmentPresenter}: calls the module with what the providers give.
 */
public final class SearchModule_ProvideSearchFragmentPresenterFactory implements Factory<SearchFragmentPresenter> {
    private final SearchModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public SearchModule_ProvideSearchFragmentPresenterFactory(SearchModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public SearchFragmentPresenter get() {
        // Throws NullPointerException with this message when the module yields null, turning a bad
        // binding into an immediate error at injection.
        return Preconditions.checkNotNull(
                module.provideSearchFragmentPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchFragmentPresenter> create(SearchModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideSearchFragmentPresenterFactory(module, eventInteractorProvider);
    }
}
