/*
 * Wires MeFragment to its layout: the constructor finds six views by id and stores them in the
 * fragment's fields, then hooks the edit, add account, update accounts and settings buttons to
 * their handlers. The button views are kept here so unbind can detach their listeners. unbind then
 * nulls every field it set, and target doubles as the already-unbound flag.
 */
package com.zalviren.carbon.view.home.pages.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds MeFragment's profile views and its four buttons. unbind() may run only once.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private MeFragment target;

  /**
   * Held only so unbind can remove this button's listener.
   */
  private View viewButtonEdit;

  private View viewButtonAddAccount;

  private View viewButtonUpdateAccounts;

  private View viewButtonSettings;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each button: looked up, stored in its field, then given its listener.
    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type, so a layout change shows up at bind time.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_me, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_me_avatar, "field 'imageAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_me_name, "field 'textName'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_me_info, "field 'textInfo'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_me_location, "field 'textLocation'", TextView.class);
    target.textBio = Utils.findRequiredViewAsType(source, R.id.text_me_bio, "field 'textBio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_me_edit, "method 'onEditClick'");
    viewButtonEdit = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_me_add_account, "method 'onAddAccountClick'");
    viewButtonAddAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_me_update_accounts, "method 'onUpdateAccountsClick'");
    viewButtonUpdateAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateAccountsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_me_settings, "method 'onSettingsClick'");
    viewButtonSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.imageAvatar = null;
    target.textName = null;
    target.textInfo = null;
    target.textLocation = null;
    target.textBio = null;

    // The listeners hold the fragment, so leaving them in place would keep it reachable from the
    // views.
    viewButtonEdit.setOnClickListener(null);
    viewButtonEdit = null;
    viewButtonAddAccount.setOnClickListener(null);
    viewButtonAddAccount = null;
    viewButtonUpdateAccounts.setOnClickListener(null);
    viewButtonUpdateAccounts = null;
    viewButtonSettings.setOnClickListener(null);
    viewButtonSettings = null;
  }
}
