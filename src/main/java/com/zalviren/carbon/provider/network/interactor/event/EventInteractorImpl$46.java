/*
 * Single that runs the load-completion transaction on the default Realm instance. The transaction
 * itself emits success or error on the given emitter.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Event;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.realm.Realm;

class EventInteractorImpl$46 implements SingleOnSubscribe<Event> {
    final EventInteractorImpl this$0;
    final Event val$event;

    EventInteractorImpl$46(final EventInteractorImpl this$0, final Event val$event) {
        this.this$0 = this$0;
        this.val$event = val$event;
    }

    @Override
    public void subscribe(final SingleEmitter<Event> singleEmitter) throws Exception {
        // try-with-resources closes the Realm after executeTransaction returns, so the transaction
        // and its emission finish before the instance is closed.
        try (final Realm defaultInstance = Realm.getDefaultInstance()) {
            defaultInstance.executeTransaction(new EventInteractorImpl$46$1(this, singleEmitter));
        }
    }
}
