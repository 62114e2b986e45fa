/*
 * ButterKnife binding that fills ExListFragment's two annotated view fields from a source view and
 * clears them again. The constructor looks up each id and checks its type. unbind works once: it
 * drops the target before nulling the fields, so a second call throws.
 */
package com.drarerex.sample.view.general.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerex.frame.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ExListFragment_ViewBinding implements Unbinder {
  private ExListFragment target;

  @UiThread
  public ExListFragment_ViewBinding(ExListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.titleTv = null;
  }
}
