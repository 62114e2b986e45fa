package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Single observer that logs its result and errors; override what you need.
 */
public class FrameSingleObserver<T> extends DisposableSingleObserver<T> {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onSuccess(T t) {
        Logger.d(TAG, "onSuccess() called with: t = [" + t + "]");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: ", e);
    }
}
