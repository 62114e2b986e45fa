/*
 * Fills the edit and delete icon fields of an AccountUpdateViewHolder from the row view once the
 * parent binding has bound the shared fields, and clears them again on unbind.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder_ViewBinding;

public class AccountUpdateViewHolder_ViewBinding extends AccountListViewHolder_ViewBinding {
	private AccountUpdateViewHolder target;

	@UiThread
	public AccountUpdateViewHolder_ViewBinding(AccountUpdateViewHolder target, View source) {
		super(target, source);

		this.target = target;

		target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
		target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
	}

	@Override
	public void unbind() {
		AccountUpdateViewHolder target = this.target;
		// A second unbind call fails here, because the first one has already nulled the target
		// reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageEdit = null;
		target.imageDelete = null;

		// The parent unbind runs last, after this class has released its own two fields.
		super.unbind();
	}
}
