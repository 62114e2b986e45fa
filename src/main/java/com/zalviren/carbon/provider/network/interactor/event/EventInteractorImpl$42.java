/*
 * Completable that logs a joined event through IntercomManager, using the captured event's id and
 * name, and then completes without emitting a value.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

class EventInteractorImpl$42 implements CompletableOnSubscribe {
    final EventInteractorImpl this$0;
    final Event val$event;

    EventInteractorImpl$42(final EventInteractorImpl this$0, final Event val$event) {
        this.this$0 = this$0;
        this.val$event = val$event;
    }

    @Override
    public void subscribe(final CompletableEmitter completableEmitter) throws Exception {
        IntercomManager.logJoinedEvent(this.val$event.getId(), this.val$event.getName());
        // Completion is signalled only after the logging call returns, so subscribers waiting on
        // it run after the log entry has been made.
        completableEmitter.onComplete();
    }
}
