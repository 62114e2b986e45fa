/*
 * Error mapper for the badge update that decides which failures become a Boolean result and which
 * still fail the stream. Each case is logged first.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class EventInteractorImpl$65 implements Function<Throwable, SingleSource<? extends Boolean>> {
    final EventInteractorImpl this$0;

    EventInteractorImpl$65(final EventInteractorImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public SingleSource<? extends Boolean> apply(final Throwable t) throws Exception {
        Logger.d(this.this$0.TAG, "executeBadgeUpdate apply() called with: throwable = [" + t + "]");
        // Errors that RealTimeManager.isAcceptableError accepts are treated as success and emit
        // true.
        if (RealTimeManager.isAcceptableError(t)) {
            return Single.just(true);
        }
        // IllegalArgumentException and OnPurposeException emit false without failing. Any other
        // error is re-emitted, so the stream still fails.
        if (t instanceof IllegalArgumentException || t instanceof OnPurposeException) {
            return Single.just(false);
        }
        return Single.error(t);
    }
}
