/*
 * Looks up the fragment's multi-state layout and recycler view in the inflated source view and
 * stores them in the fragment's fields. On unbind it nulls both fields, so the fragment no longer
 * holds those views.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AccountListFragment_ViewBinding implements Unbinder {
    private AccountListFragment target;

    @UiThread
    public AccountListFragment_ViewBinding(AccountListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view with that id is absent or has another type, so the layout
        // must contain both.
        target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_account_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
        target.recyclerAccountList = Utils.findRequiredViewAsType(source, R.id.recycler_account_list, "field 'recyclerAccountList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountListFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateFrameLayout = null;
        target.recyclerAccountList = null;
    }
}
