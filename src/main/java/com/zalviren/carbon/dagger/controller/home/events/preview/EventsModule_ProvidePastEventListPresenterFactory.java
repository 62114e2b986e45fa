/*
 * Creates PastEventListPresenter values for injection. get() obtains an EventInteractor from its
 * provider, passes it to EventsModule and rejects a null return. No instance is stored, so each
 * get() call reaches the module again.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventsModule#providePastEventListPresenter}: calls the module with what the providers give.
 */
public final class EventsModule_ProvidePastEventListPresenterFactory implements Factory<PastEventListPresenter> {
    private final EventsModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvidePastEventListPresenterFactory(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        // Both references are stored as given, without null checks, so a null module only fails on
        // the first get().
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public PastEventListPresenter get() {
        // A null from the module becomes a NullPointerException carrying this message instead of
        // an injected null field.
        return Preconditions.checkNotNull(
                module.providePastEventListPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PastEventListPresenter> create(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventsModule_ProvidePastEventListPresenterFactory(module, eventInteractorProvider);
    }
}
