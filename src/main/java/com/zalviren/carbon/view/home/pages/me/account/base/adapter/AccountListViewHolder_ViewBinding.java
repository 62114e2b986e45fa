/*
 * Looks up the row's icon and name by id into the holder's fields and clears them again on unbind;
 * a missing or wrongly typed view fails at construction.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

/**
 * Binds the account row's icon and name; the add and update rows bind their icons on top of it.
 */
public class AccountListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AccountListViewHolder target;

  @UiThread
  public AccountListViewHolder_ViewBinding(AccountListViewHolder target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_account_icon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_account_name, "field 'textName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListViewHolder target = this.target;
    // Throws on a repeated unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textName = null;
  }
}
