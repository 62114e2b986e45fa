/*
 * Binds the sign-up screen's three text views from a layout root, after the base credentials
 * bindings, and clears them again on unbind. The one-argument constructor uses the activity's
 * decor view as that root.
 */
package com.zalviren.carbon.view.credentials.signup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.credentials.BaseCredentialsActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends BaseCredentialsActivity_ViewBinding {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error.
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
    target.textBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'textBody'", TextView.class);
    target.textCallToAction = Utils.findRequiredViewAsType(source, R.id.text_call_to_action, "field 'textCallToAction'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws. The subclass fields are
    // cleared before the base bindings are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.textBody = null;
    target.textCallToAction = null;

    super.unbind();
  }
}
