/*
 * Fills the holder's textBadge field from the inflated item view and clears it on unbind. A
 * missing or wrongly typed view fails during construction.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeViewHolder target;

  @UiThread
  public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
    this.target = target;

    target.textBadge = Utils.findRequiredViewAsType(source, R.id.text_badge, "field 'textBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBadge = null;
  }
}
