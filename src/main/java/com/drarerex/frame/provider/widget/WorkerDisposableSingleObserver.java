package com.drarerex.frame.provider.widget;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Single observer for work started from a view: while it runs, the view shows its busy state
 * (load-more state) if isLoadingActive; when it ends the view returns to its content, and a failure
 * is shown as an error snackbar if isErrorActive. A view that is gone or no longer active is left
 * alone. The view is private, so a subclass's "view" is its presenter's own field.
 */
public class WorkerDisposableSingleObserver<T> extends DisposableSingleObserver<T> {

    protected final String TAG = getClass().getSimpleName();

    private final BaseView view;
    private final boolean isLoadingActive;
    private final boolean isErrorActive;

    public WorkerDisposableSingleObserver(BaseView view, boolean isLoadingActive) {
        this(view, isLoadingActive, true);
    }

    public WorkerDisposableSingleObserver(BaseView view, boolean isLoadingActive, boolean isErrorActive) {
        this.view = view;
        this.isLoadingActive = isLoadingActive;
        this.isErrorActive = isErrorActive;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isLoadingActive && isViewActive()) {
            view.onLoadMoreState();
        }
    }

    @Override
    public void onSuccess(T t) {
        Logger.d(TAG, "onSuccess() called with: t = [" + t + "]");
        if (isViewActive()) {
            view.onContentState();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: ", e);
        if (isViewActive()) {
            view.onContentState();
            if (isErrorActive) {
                view.showSnackbarError(errorMessage(e));
            }
        }
    }

    private boolean isViewActive() {
        return view != null && view.isActive();
    }

    /**
     * The error's message, or a general one when it has none.
     */
    static String errorMessage(Throwable e) {
        String message = e.getMessage();
        return TextUtilsFrame.isNotEmpty(message) ? message : ResourceHelper.getStringById(R.string.frame_error_default);
    }
}
