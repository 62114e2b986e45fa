/*
 * Single that, on success, writes the hard-refresh marker for one user and then passes the success
 * flag on unchanged.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class EventInteractorImpl$67 implements SingleOnSubscribe<Boolean> {
    final EventInteractorImpl this$0;
    final Boolean val$isSuccessful;
    final DatabaseReference val$referenceHardRefresh;
    final long val$userId;
    final RealTime val$realTime;

    EventInteractorImpl$67(final EventInteractorImpl this$0, final Boolean val$isSuccessful, final DatabaseReference val$referenceHardRefresh, final long val$userId, final RealTime val$realTime) {
        this.this$0 = this$0;
        this.val$isSuccessful = val$isSuccessful;
        this.val$referenceHardRefresh = val$referenceHardRefresh;
        this.val$userId = val$userId;
        this.val$realTime = val$realTime;
    }

    @Override
    public void subscribe(final SingleEmitter<Boolean> singleEmitter) throws Exception {
        // The Boolean is unboxed here, so a null flag throws; when the flag is false, nothing is
        // written.
        if (this.val$isSuccessful) {
            // Writes the RealTime's last-updated time under board/<userId> of the hard-refresh
            // reference, through RealTimeManager.setAndPushValue.
            RealTimeManager.setAndPushValue(this.val$referenceHardRefresh.child("board").child(String.valueOf(this.val$userId)), this.val$realTime.getLastUpdatedAt());
        }
        // The incoming flag is emitted whether or not the write happened, so callers see the
        // earlier result rather than the write's outcome.
        singleEmitter.onSuccess(this.val$isSuccessful);
    }
}
