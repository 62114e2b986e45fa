/*
 * Binds the fragment's two view fields to views in the inflated layout and clears them again on
 * unbind. Each lookup is required, so a missing view or a view of another type fails at bind time.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AccountAddFragment_ViewBinding implements Unbinder {
  private AccountAddFragment target;

  @UiThread
  public AccountAddFragment_ViewBinding(AccountAddFragment target, View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_account_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAddFragment target = this.target;
    // Because target is nulled below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerList = null;
  }
}
