/*
 * Progress consumer for removing an event completely. Each received Integer is logged together
 * with the total. When a setter was supplied, the value is also passed on as an EventProgress
 * built from the total and that value.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.EventProgress;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.functions.Consumer;

class EventInteractorImpl$57 implements Consumer<Integer> {
    final EventInteractorImpl this$0;
    final OnAsyncSetter val$eventProgressOnAsyncSetter;
    final int val$total;

    EventInteractorImpl$57(final EventInteractorImpl this$0, final int val$total, final OnAsyncSetter val$eventProgressOnAsyncSetter) {
        this.this$0 = this$0;
        this.val$total = val$total;
        this.val$eventProgressOnAsyncSetter = val$eventProgressOnAsyncSetter;
    }

    @Override
    public void accept(final Integer n) throws Exception {
        Logger.d(this.this$0.TAG, "removeEventCompletely accept() called with: index = [" + n + "] total = [" + this.val$total + "]");
        // The setter may be null, and in that case progress is only logged.
        if (this.val$eventProgressOnAsyncSetter != null) {
            // The received value is used directly as the progress, with no running counter kept
            // here; for example, index 4 with total 10 reports progress 4 of 10.
            this.val$eventProgressOnAsyncSetter.onObjectResult(new EventProgress(this.val$total, n.intValue()));
        }
    }
}
