/*
 * Toggles a session's joined state over the network and sends the result, or a rollback on
 * failure, to the event bus as an UpdateSessionEvent. handleUpdateSessionEvent receives these
 * events and waits 800 ms on the main thread before telling the view to update the row. A repeat
 * event for the same session cancels the pending update, so only the last one is applied. A
 * CompositeDisposable groups the pending updates; it is created on attach and on each change of
 * session, and set to null on detach. The methods that touch the group are synchronized with the
 * handler.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseSessionListPresenterImpl<SessionListViewType extends BaseSessionListView>
        extends BaseListFragmentPresenterImpl<Session, SessionListViewType>
        implements BaseSessionListPresenter<SessionListViewType> {

    protected EventInteractor eventInteractor;
    protected SessionInteractor sessionInteractor;
    /**
     * Holds the pending delayed updates for the session in lastUpdatedSessionId. While it is null,
     * adds and clears do nothing.
     */
    private CompositeDisposable updateSessionDisposable;
    /**
     * Starts at -1, so the first event for any other id opens a new group.
     */
    private long lastUpdatedSessionId = -1;

    public BaseSessionListPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
    }

    //region Update joined status
    @Override
    public void updateJoinStatus(long eventId, Session session) {
        // The request asks for the opposite of the current state: a joined session is sent with
        // false.
        boolean isJoined = !SessionHelper.isJoined(session);

        addDisposable(sessionInteractor.updateJoinStatus(eventId, session.getComponentId(), session.getId(),
                isJoined).subscribeWith(new WorkerDisposableSingleObserver<Session>(view, true, false) {
            @Override
            public void onSuccess(Session object) {
                super.onSuccess(object);

                // Update item
                eventBusManager.post(new UpdateSessionEvent(object));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Only OnPurposeException gets extra handling here; other errors are left to the
                // base observer.
                if (e instanceof OnPurposeException) {
                    OnPurposeException exception = (OnPurposeException) e;
                    Session item = (Session) exception.getObject();

                    // When the exception carries a session, the row is republished from it and a
                    // dialog shows the exception's title and message. Without one, only a snackbar
                    // with the message is shown.
                    if (item != null) {
                        // reset item
                        eventBusManager.post(new UpdateSessionEvent(item));

                        view.showSessionJoinErrorDialog(exception.getTitle(), exception.getMessage());
                    } else {
                        view.showSnackbarError(e.getMessage());
                    }
                }
            }
        }));
    }
    //end region

    //region Event bus handlers
    @Override
    public void attachView(SessionListViewType view, CompositeDisposable lifeCycleComposite) {
        super.attachView(view, lifeCycleComposite);

        // A new group is needed on each attach because detachView sets the reference to null.
        createNextUpdateSessionCompositeDisposable();
    }

    private synchronized void createNextUpdateSessionCompositeDisposable() {
        updateSessionDisposable = new CompositeDisposable();
        // Also passed to addDisposable, so the base class's disposable handling covers each group.
        addDisposable(updateSessionDisposable);
    }

    private synchronized void addUpdateSessionDisposable(Disposable disposable) {
        if (updateSessionDisposable != null) {
            updateSessionDisposable.add(disposable);
        }
    }

    private synchronized void clearUpdateSessionDisposable() {
        if (updateSessionDisposable != null) {
            updateSessionDisposable.clear();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // After this, update events still arrive, but their timers are not tracked until the next
        // attach creates a group.
        updateSessionDisposable = null;
    }

    @Subscribe
    protected synchronized void handleUpdateSessionEvent(final UpdateSessionEvent updateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [" + updateSessionEvent + "]");

        Session session = updateSessionEvent.getObject();

        if (session != null) {
            long sessionId = session.getId();

            // Example: events for ids 5 then 7 open a new group for 7, and the timer for 5 is left
            // running in the old group. Events for 5 then 5 clear the first timer, so one update
            // fires 800 ms after the second event.
            if (sessionId != lastUpdatedSessionId) {
                lastUpdatedSessionId = sessionId;

                createNextUpdateSessionCompositeDisposable();
            } else {
                clearUpdateSessionDisposable();
            }

            // Update item
            addUpdateSessionDisposable(Completable.timer(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(new FrameCompletableObserver() {
                @Override
                public void onComplete() {
                    super.onComplete();

                    view.updateItem(updateSessionEvent.getObject(), updateSessionEvent.isRemoved());
                }
            }));
        }
    }
    //end region
}
