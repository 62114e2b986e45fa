/*
 * Adapts EventLandingModule.provideComponentsPresenter to Dagger's Factory type. Construction
 * stores the module and the event interactor provider, and each get() asks the provider once,
 * hands the value to the module and rejects a null presenter. create() is a static alias for the
 * constructor.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for {@link EventLandingModule#provideComponentsPresenter}: calls the module with what the providers give.
 */
public final class EventLandingModule_ProvideComponentsPresenterFactory implements Factory<ComponentsPresenter> {
    private final EventLandingModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    /**
     * Stores the two references only; the provider is not queried here.
     */
    public EventLandingModule_ProvideComponentsPresenterFactory(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    @Override
    public ComponentsPresenter get() {
        // A null from the module throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideComponentsPresenter(eventInteractorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ComponentsPresenter> create(EventLandingModule module,
            Provider<EventInteractor> eventInteractorProvider) {
        return new EventLandingModule_ProvideComponentsPresenterFactory(module, eventInteractorProvider);
    }
}
