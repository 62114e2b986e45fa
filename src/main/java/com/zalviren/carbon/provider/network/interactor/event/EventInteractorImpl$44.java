/*
 * Error fallback for a component request. It logs the failure with the component id and the
 * throwable, then emits the original captured Component. The stream continues with the unchanged
 * input instead of failing.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

class EventInteractorImpl$44 implements Function<Throwable, SingleSource<? extends Component>> {
    final EventInteractorImpl this$0;
    final Component val$component;

    EventInteractorImpl$44(final EventInteractorImpl this$0, final Component val$component) {
        this.this$0 = this$0;
        this.val$component = val$component;
    }

    @Override
    public SingleSource<? extends Component> apply(final Throwable t) throws Exception {
        Logger.e(this.this$0.TAG, "apply: component id" + this.val$component.getId(), t);
        // The recovered value is the input object itself, so downstream code cannot tell from it
        // that the request failed.
        return Single.just(this.val$component);
    }
}
