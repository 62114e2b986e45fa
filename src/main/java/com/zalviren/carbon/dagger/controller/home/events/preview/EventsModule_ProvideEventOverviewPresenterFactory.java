/*
 * Builds an EventOverviewPresenter on demand. Each get() first pulls an EventInteractor from the
 * injected provider, then hands it to EventsModule and checks that the result is non-null. The
 * factory keeps no instance, so every get() repeats both steps.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventsModule#provideEventOverviewPresenter}: calls the module with what the providers give.
 */
public final class EventsModule_ProvideEventOverviewPresenterFactory implements Factory<EventOverviewPresenter> {
    private final EventsModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideEventOverviewPresenterFactory(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public EventOverviewPresenter get() {
        // Throws NullPointerException with the message below if the module returns null, so a bad
        // binding fails here rather than inside the fragment that receives it.
        return Preconditions.checkNotNull(
                module.provideEventOverviewPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventOverviewPresenter> create(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventsModule_ProvideEventOverviewPresenterFactory(module, eventInteractorProvider);
    }
}
