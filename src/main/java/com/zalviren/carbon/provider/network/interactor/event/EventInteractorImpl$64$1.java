/*
 * One-shot Firebase listener that bridges the badge-update query into an RxJava Single. A data
 * snapshot becomes the success value, and a cancellation becomes an error built from the
 * DatabaseError. Both paths log before they emit.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.SingleEmitter;

class EventInteractorImpl$64$1 implements ValueEventListener {
    final EventInteractorImpl$64 this$1;
    final SingleEmitter val$emitter;

    EventInteractorImpl$64$1(final EventInteractorImpl$64 this$1, final SingleEmitter val$emitter) {
        this.this$1 = this$1;
        this.val$emitter = val$emitter;
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        Logger.d(this.this$1.this$0.TAG, "doBadgeUpdate onDataChange() called with: dataSnapshot = [" + dataSnapshot + "]");
        // The emitter is checked first, so a subscriber that has already disposed receives nothing
        // and no late emission reaches it.
        if (!this.val$emitter.isDisposed()) {
            this.val$emitter.onSuccess(dataSnapshot);
        }
    }

    @Override
    public void onCancelled(final DatabaseError databaseError) {
        // toException turns the database error into a DatabaseException, so it can be logged and
        // passed to onError as a Throwable.
        final DatabaseException exception = databaseError.toException();
        Logger.e(this.this$1.this$0.TAG, "doBadgeUpdate onCancelled: ", exception);
        // The same disposal check as in onDataChange applies, so a cancelled subscription is never
        // handed this error.
        if (!this.val$emitter.isDisposed()) {
            this.val$emitter.onError(exception);
        }
    }
}
