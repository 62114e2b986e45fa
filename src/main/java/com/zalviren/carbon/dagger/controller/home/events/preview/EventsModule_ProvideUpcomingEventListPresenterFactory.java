/*
 * Supplies UpcomingEventListPresenter instances. On each get() the EventInteractor provider is
 * asked for a value, EventsModule turns it into a presenter, and the result is null-checked.
 * Nothing is cached, so repeated calls repeat the whole lookup.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventsModule#provideUpcomingEventListPresenter}: calls the module with what the providers give.
 */
public final class EventsModule_ProvideUpcomingEventListPresenterFactory implements Factory<UpcomingEventListPresenter> {
    private final EventsModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideUpcomingEventListPresenterFactory(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public UpcomingEventListPresenter get() {
        // The interactor is fetched before the module runs, so a failure inside that provider
        // surfaces before the module method is ever called.
        return Preconditions.checkNotNull(
                module.provideUpcomingEventListPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpcomingEventListPresenter> create(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventsModule_ProvideUpcomingEventListPresenterFactory(module, eventInteractorProvider);
    }
}
