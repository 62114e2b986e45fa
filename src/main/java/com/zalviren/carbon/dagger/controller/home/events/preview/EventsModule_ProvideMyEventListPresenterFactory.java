/*
 * Produces MyEventListPresenter objects by chaining two lookups per get(): the EventInteractor
 * provider, then EventsModule's provide method, with a null guard on the result. The fields are
 * final and set once, so a given factory always calls the same module.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventsModule#provideMyEventListPresenter}: calls the module with what the providers give.
 */
public final class EventsModule_ProvideMyEventListPresenterFactory implements Factory<MyEventListPresenter> {
    private final EventsModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public EventsModule_ProvideMyEventListPresenterFactory(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public MyEventListPresenter get() {
        return Preconditions.checkNotNull(
                module.provideMyEventListPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Has the same effect as the constructor but returns the Factory interface type, so callers
     * depend only on get().
     */
    public static Factory<MyEventListPresenter> create(EventsModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventsModule_ProvideMyEventListPresenterFactory(module, eventInteractorProvider);
    }
}
