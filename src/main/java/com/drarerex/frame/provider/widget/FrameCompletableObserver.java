package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Completable observer that logs completion and errors; override what you need.
 */
public class FrameCompletableObserver extends DisposableCompletableObserver {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete() called");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: ", e);
    }
}
