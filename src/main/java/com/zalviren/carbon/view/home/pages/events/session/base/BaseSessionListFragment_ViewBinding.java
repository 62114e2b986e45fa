/*
 * ButterKnife binding for BaseSessionListFragment: the constructor writes the list and title views
 * into the fragment, and unbind clears them.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

/**
 * Binds the session list and, when the layout has one, its title.
 */
public class BaseSessionListFragment_ViewBinding implements Unbinder {
  private BaseSessionListFragment target;

  @UiThread
  public BaseSessionListFragment_ViewBinding(BaseSessionListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view; text_title may be absent, and then the field
    // stays null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textTitle = Utils.findOptionalViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSessionListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the fragment no longer refers to these views.
    target.recyclerView = null;
    target.textTitle = null;
  }
}
