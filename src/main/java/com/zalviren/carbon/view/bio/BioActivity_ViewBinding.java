/*
 * Finds the bio screen's views under a root view and stores them in the activity's fields. It also
 * routes the create-account click to onCreateAccountClick through a debouncing listener. unbind
 * clears those fields and removes the listener.
 */
package com.zalviren.carbon.view.bio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds BioActivity's views and its create-account click. unbind() may run only once.
 */
public class BioActivity_ViewBinding implements Unbinder {
  private BioActivity target;

  private View viewButtonCreateAccount;

  @UiThread
  public BioActivity_ViewBinding(BioActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BioActivity_ViewBinding(final BioActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type, so a layout mismatch fails at
    // bind time.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_bio, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.editTextBio = Utils.findRequiredViewAsType(source, R.id.edit_text_bio, "field 'editTextBio'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_create_account, "field 'buttonCreateAccount' and method 'onCreateAccountClick'");
    target.buttonCreateAccount = Utils.castView(view, R.id.button_create_account, "field 'buttonCreateAccount'", Button.class);
    // Kept so unbind can remove the click listener later.
    viewButtonCreateAccount = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not start two account creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BioActivity target = this.target;
    // A null target means unbind already ran. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.editTextBio = null;
    target.buttonCreateAccount = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    viewButtonCreateAccount.setOnClickListener(null);
    viewButtonCreateAccount = null;
  }
}
