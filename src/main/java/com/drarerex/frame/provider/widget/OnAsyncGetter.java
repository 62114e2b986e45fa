package com.drarerex.frame.provider.widget;

/**
 * Callback that produces a result when asked, from a parameter (onGet(P)) or without one
 * (onGet()). Override the one you need; by default onGet(P) ignores its parameter and asks
 * onGet().
 */
public abstract class OnAsyncGetter<R, P> {

    public R onGet() {
        return null;
    }

    public R onGet(P parameter) {
        return onGet();
    }
}
