package com.drarerex.frame.provider.widget;

/**
 * Callback that receives a result later: an object, or just the news that the work is done.
 * Override the one you need.
 */
public abstract class OnAsyncSetter<T> {

    public void onObjectResult(T object) {
    }

    public void onVoid() {
    }
}
