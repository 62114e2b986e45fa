/*
 * Supplies FeaturedEventListPresenter instances. Each get() resolves the EventInteractor provider
 * again, passes its value to EventsModule and null-checks the outcome. Nothing is cached here, so
 * whether two calls share a presenter depends only on what the module returns.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventsModule#provideFeaturedEventListPresenter}: calls the module with what the providers give.
 */
public final class EventsModule_ProvideFeaturedEventListPresenterFactory implements Factory<FeaturedEventListPresenter> {
    private final EventsModule module;
    /**
     * Held as a Provider, not an instance, so the interactor is resolved each time get() runs
     * rather than once when the factory is built.
     */
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideFeaturedEventListPresenterFactory(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public FeaturedEventListPresenter get() {
        return Preconditions.checkNotNull(
                module.provideFeaturedEventListPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeaturedEventListPresenter> create(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventsModule_ProvideFeaturedEventListPresenterFactory(module, eventInteractorProvider);
    }
}
