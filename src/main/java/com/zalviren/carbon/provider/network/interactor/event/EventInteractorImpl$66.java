/*
 * Single that queries the hard-refresh reference for items changed after a given time. It emits
 * the resulting snapshot through a one-shot listener, which completes or fails the Single.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class EventInteractorImpl$66 implements SingleOnSubscribe<DataSnapshot> {
    final EventInteractorImpl this$0;
    final DatabaseReference val$referenceHardRefresh;
    final Long val$lastMillis;

    EventInteractorImpl$66(final EventInteractorImpl this$0, final DatabaseReference val$referenceHardRefresh, final Long val$lastMillis) {
        this.this$0 = this$0;
        this.val$referenceHardRefresh = val$referenceHardRefresh;
        this.val$lastMillis = val$lastMillis;
    }

    @Override
    public void subscribe(final SingleEmitter<DataSnapshot> singleEmitter) throws Exception {
        // startAt(lastMillis + 1) on last_updated_at keeps only strictly newer entries: with
        // lastMillis 500, results begin at 501. A null lastMillis throws when it is unboxed.
        this.val$referenceHardRefresh.child("set").child("single_item").orderByChild("last_updated_at").startAt(this.val$lastMillis + 1L).addListenerForSingleValueEvent(new EventInteractorImpl$66$1(this, singleEmitter));
    }
}
