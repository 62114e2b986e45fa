/*
 * Progress consumer for an event load. Each received Integer is subtracted from a remaining-count
 * held in a one-element array. An EventProgress with the total and the amount done so far is then
 * pushed to the async setter.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.functions.Consumer;

class EventInteractorImpl$45 implements Consumer<Integer> {
    final EventInteractorImpl this$0;
    final OnAsyncSetter val$eventProgressOnAsyncSetter;
    final int[] val$progress;
    final Event val$event;
    final int val$total;

    EventInteractorImpl$45(final EventInteractorImpl this$0, final int[] val$progress, final OnAsyncSetter val$eventProgressOnAsyncSetter, final Event val$event, final int val$total) {
        this.this$0 = this$0;
        this.val$progress = val$progress;
        this.val$eventProgressOnAsyncSetter = val$eventProgressOnAsyncSetter;
        this.val$event = val$event;
        this.val$total = val$total;
    }

    @Override
    public void accept(final Integer n) throws Exception {
        Logger.d(this.this$0.TAG, "accept() called with: increment = [" + n + "]");
        // The lock is this consumer instance, so it serializes only the calls made to this one
        // object; the array itself is shared by reference with the code that created it.
        synchronized (this) {
            final int[] progress = this.val$progress;
            // progress[0] holds what is left; for example, with a total of 10 and progress[0] at
            // 10, an increment of 3 leaves 7 and reports 10 - 7 = 3 done.
            progress[0] -= n;
            this.val$eventProgressOnAsyncSetter.onObjectResult(new EventProgress(this.val$event, this.val$total, this.val$total - progress[0]));
        }
    }
}
