/*
 * Single that queries the badge-check reference for items changed after a given time. It emits the
 * resulting snapshot through a one-shot listener, which completes or fails the Single.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class EventInteractorImpl$64 implements SingleOnSubscribe<DataSnapshot> {
    final EventInteractorImpl this$0;
    final DatabaseReference val$databaseReferenceBadgeCheck;
    final Long val$lastMillis;

    EventInteractorImpl$64(final EventInteractorImpl this$0, final DatabaseReference val$databaseReferenceBadgeCheck, final Long val$lastMillis) {
        this.this$0 = this$0;
        this.val$databaseReferenceBadgeCheck = val$databaseReferenceBadgeCheck;
        this.val$lastMillis = val$lastMillis;
    }

    @Override
    public void subscribe(final SingleEmitter<DataSnapshot> singleEmitter) throws Exception {
        // startAt(lastMillis + 1) on last_updated_at selects only newer entries: with lastMillis
        // 1000, entries at 1000 are skipped and those from 1001 on are returned. lastMillis is a
        // boxed Long, so a null value throws when it is unboxed.
        this.val$databaseReferenceBadgeCheck.child("set").child("single_item").orderByChild("last_updated_at").startAt(this.val$lastMillis + 1L).addListenerForSingleValueEvent(new EventInteractorImpl$64$1(this, singleEmitter));
    }
}
