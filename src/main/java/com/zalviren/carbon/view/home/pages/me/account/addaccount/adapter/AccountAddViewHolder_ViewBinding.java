/*
 * Binds the add icon of an AccountAddViewHolder on top of the base row bindings and clears it on
 * unbind. The base binding runs first when constructing and last when unbinding.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder_ViewBinding;

public class AccountAddViewHolder_ViewBinding extends AccountListViewHolder_ViewBinding {
    private AccountAddViewHolder target;

    @UiThread
    public AccountAddViewHolder_ViewBinding(AccountAddViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the row layout has no view with this id or if that view is not an ImageView.
        target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountAddViewHolder target = this.target;
        // A second unbind throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAdd = null;

        super.unbind();
    }
}
