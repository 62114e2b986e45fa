/*
 * Looks up the multi-state layout and the recycler view in the given root view and assigns them to
 * the fragment's fields. unbind later sets those fields back to null. Both lookups are required,
 * so a missing view or one of the wrong type fails at construction.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the list views of every event list fragment (subclasses have no binding of their own).
 */
public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  @UiThread
  public EventListFragment_ViewBinding(EventListFragment target, View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_event_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_event_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding never reaches the fragment again.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
    target.multiStateFrameLayout = null;
    target.recyclerView = null;
  }
}
