/*
 * Reports a Completable's run to a BaseView. onStart may switch the view to load-more state, and
 * both end paths return it to content state. Errors are logged and also shown through the single
 * observer's shared message helper. Each view call passes through isViewActive first, so a null or
 * inactive view is skipped.
 */
package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Completable counterpart of {@link WorkerDisposableSingleObserver}: busy state while running if
 * isLoadingActive, content state at the end, and failures shown as an error snackbar.
 */
public class WorkerDisposableCompletableObserver extends DisposableCompletableObserver {

    protected final String TAG = getClass().getSimpleName();

    private final BaseView view;
    private final boolean isLoadingActive;

    public WorkerDisposableCompletableObserver(BaseView view, boolean isLoadingActive) {
        this.view = view;
        this.isLoadingActive = isLoadingActive;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs once when subscribed, before upstream work starts, and needs both the flag and a
        // live view.
        if (isLoadingActive && isViewActive()) {
            view.onLoadMoreState();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete() called");
        if (isViewActive()) {
            view.onContentState();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: ", e);
        if (isViewActive()) {
            // Content state comes first so the busy state clears before the snackbar. Unlike the
            // single observer, no flag suppresses the snackbar, and its text falls back to a
            // default string when the throwable has no message.
            view.onContentState();
            view.showSnackbarError(WorkerDisposableSingleObserver.errorMessage(e));
        }
    }

    private boolean isViewActive() {
        return view != null && view.isActive();
    }
}
