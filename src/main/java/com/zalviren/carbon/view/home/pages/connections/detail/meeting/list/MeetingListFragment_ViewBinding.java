/*
 * Copies the three views of the inflated fragment layout into the fragment's fields when the
 * binding is built, and clears them on unbind so the fragment holds no views after its view is
 * gone. The binding keeps its target only until then.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the title, the list and its multi-state layout of fragment_meeting_list. All three are
 * required.
 */
public class MeetingListFragment_ViewBinding implements Unbinder {
  private MeetingListFragment target;

  @UiThread
  public MeetingListFragment_ViewBinding(MeetingListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout change fails here and not at first use.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingListFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.multiStateFrameLayout = null;
  }
}
