package com.drarerex.frame.provider.event;

import android.os.Handler;
import android.os.Looper;

import com.drarerex.frame.provider.helper.Logger;
import com.google.common.eventbus.EventBus;

/**
 * Wraps Guava's EventBus. Subscribers (@Subscribe methods of presenters) update views, so events
 * posted off the main thread are delivered on the main thread.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    private final EventBus eventBus = new EventBus((exception, context) ->
            Logger.e(TAG, "subscriber " + context.getSubscriberMethod() + " failed on "
                    + context.getEvent(), exception));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    /**
     * Unregistering an object that is not registered only logs.
     */
    public void unregister(Object subscriber) {
        try {
            eventBus.unregister(subscriber);
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "unregister: not registered: " + subscriber);
        }
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            eventBus.post(event);
        } else {
            mainHandler.post(() -> eventBus.post(event));
        }
    }
}
