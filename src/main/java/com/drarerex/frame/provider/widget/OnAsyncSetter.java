package com.drarerex.frame.provider.widget;

import java.util.ArrayList;

/**
 * Callback that receives a result later: an object, a list, or just the news that the work is done.
 * Override the one you need.
 */
public abstract class OnAsyncSetter<T> {

    public void onObjectResult(T object) {
    }

    public void onArrayResult(ArrayList<T> list) {
    }

    public void onVoid() {
    }
}
