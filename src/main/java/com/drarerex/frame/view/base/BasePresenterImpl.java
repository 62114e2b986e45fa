/*
 * Presenter base that holds the attached view and the disposable container passed in with it, and
 * registers itself on an event bus shared by all presenters while attached. addDisposable adds to
 * that container, which detachView sets to null, so it works only between attachView and
 * detachView. Item update tasks go into a separate container that is itself added to the attached
 * one, so they can be cleared on their own or disposed together with everything else.
 */
package com.drarerex.frame.view.base;

import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter that holds the attached view and is registered on the event bus while attached.
 */
public abstract class BasePresenterImpl<BaseViewType extends BaseView> implements BasePresenter<BaseViewType> {

    public final String TAG = getClass().getSimpleName();
    public BaseViewType view;
    protected CompositeDisposable compositeDisposable;

    private CompositeDisposable updateItemDisposable = new CompositeDisposable();

    /**
     * Static, so every presenter instance registers on the same bus.
     */
    protected static EventBusManager eventBusManager = new EventBusManager();

    @Override
    public void attachView(BaseViewType view, CompositeDisposable compositeDisposable) {
        Logger.d(TAG, "attachView() called with: view = [" + view + "]");
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        // A null view still replaces both fields but skips registration, while detachView
        // unregisters unconditionally.
        if (view != null) {
            // Register EventBus
            eventBusManager.register(this);
        }
        // A disposed CompositeDisposable disposes anything added to it afterwards, so a new one is
        // created if the old one was disposed.
        if (updateItemDisposable.isDisposed()) {
            updateItemDisposable = new CompositeDisposable();
        }
        addDisposable(updateItemDisposable);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public static EventBusManager getEventBusManager() {
        return eventBusManager;
    }

    /**
     * Adds a task that updates an item.
     */
    protected final void addUpdateItemDisposable(Disposable d) {
        if (updateItemDisposable != null) {
            updateItemDisposable.add(d);
        }
    }

    /**
     * Disposes the tasks that update items.
     */
    protected final void clearUpdateItemDisposable() {
        if (updateItemDisposable != null) {
            // clear disposes the current tasks but leaves the container usable for new ones,
            // unlike dispose.
            updateItemDisposable.clear();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        Logger.d(TAG, "detachView() called with: retainInstance = [" + retainInstance + "]");
        this.view = null;
        this.compositeDisposable = null;

        // Unregister EventBus
        eventBusManager.unregister(this);
    }
}
