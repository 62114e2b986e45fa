/*
 * Connects the fragment's two annotated fields to the views with the list and multi-state layout
 * ids, and clears them again on unbind.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class BaseAttendeeListFragment_ViewBinding implements Unbinder {
  private BaseAttendeeListFragment target;

  @UiThread
  public BaseAttendeeListFragment_ViewBinding(BaseAttendeeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the source view or has the wrong
    // type, so the fragment's layout must contain both views.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_attendee_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_attendee_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAttendeeListFragment target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerView = null;
  }
}
