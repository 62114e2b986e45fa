/*
 * Binds PasswordFragment's four view fields from a root view and attaches click listeners to the
 * forgot-password text and the Next button, which forward to the fragment's handlers. The two
 * clicked views are kept in fields so that unbind can detach their listeners. unbind clears
 * everything and may be called only once.
 */
package com.zalviren.carbon.view.credentials.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  /**
   * The view found for R.id.button_next, kept only so its listener can be removed in unbind.
   */
  private View view2131427466;

  /**
   * The view found for R.id.text_forgot_password, kept for the same reason.
   */
  private View view2131428359;

  @UiThread
  public PasswordFragment_ViewBinding(final PasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that message.
    target.textBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'textBody'", TextView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.text_input_edit_text, "field 'textInputEditText'", TextInputEditText.class);
    // One view serves both as the textForgotPassword field and as the click target for
    // onForgotPasswordClicked.
    view = Utils.findRequiredView(source, R.id.text_forgot_password, "field 'textForgotPassword' and method 'onForgotPasswordClicked'");
    target.textForgotPassword = Utils.castView(view, R.id.text_forgot_password, "field 'textForgotPassword'", TextView.class);
    view2131428359 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNextClick'");
    view2131427466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // Setting target to null before clearing makes a second unbind throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBody = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.textForgotPassword = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131428359.setOnClickListener(null);
    view2131428359 = null;
    view2131427466.setOnClickListener(null);
    view2131427466 = null;
  }
}
