/*
 * Wraps a read-marker write in an RxJava Single. On subscription it asks the enclosing interactor
 * to run setReadAtFirst for the captured reference and event id, then emits that same reference so
 * later steps can keep using it.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.google.firebase.database.DatabaseReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class EventInteractorImpl$32 implements SingleOnSubscribe<DatabaseReference> {
    final EventInteractorImpl this$0;
    final DatabaseReference val$databaseReferenceEventId;
    final long val$eventId;

    EventInteractorImpl$32(final EventInteractorImpl this$0, final DatabaseReference val$databaseReferenceEventId, final long val$eventId) {
        this.this$0 = this$0;
        this.val$databaseReferenceEventId = val$databaseReferenceEventId;
        this.val$eventId = val$eventId;
    }

    @Override
    public void subscribe(final SingleEmitter<DatabaseReference> singleEmitter) throws Exception {
        this.this$0.setReadAtFirst(this.val$databaseReferenceEventId, this.val$eventId);
        // Emission happens only after setReadAtFirst returns, so an exception from that call stops
        // this line from running.
        singleEmitter.onSuccess(this.val$databaseReferenceEventId);
    }
}
