/*
 * Finds AccountUpdateFragment's multi-state layout and recycler view by id, stores them in its
 * fields, and nulls them on unbind. It binds no click handlers, since the row actions come from
 * the adapter.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds AccountUpdateFragment's multi-state layout and list. unbind() may run only once.
 */
public class AccountUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until the first unbind.
   */
  private AccountUpdateFragment target;

  @UiThread
  public AccountUpdateFragment_ViewBinding(AccountUpdateFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_account_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerAccountList = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerAccountList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerAccountList = null;
  }
}
