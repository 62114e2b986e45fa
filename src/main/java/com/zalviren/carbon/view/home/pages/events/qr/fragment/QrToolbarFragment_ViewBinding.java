/*
 * Binds the QR screen's views from a given root view into fields of QrToolbarFragment, and clears
 * those fields on unbind.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class QrToolbarFragment_ViewBinding implements Unbinder {
  private QrToolbarFragment target;

  @UiThread
  public QrToolbarFragment_ViewBinding(QrToolbarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.msflQr = Utils.findRequiredViewAsType(source, R.id.msfl_qr, "field 'msflQr'", MultiStateFrameLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_full_name, "field 'textFullName'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.imageQr = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrToolbarFragment target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds its old views.
    target.msflQr = null;
    target.imageAvatar = null;
    target.textFullName = null;
    target.textInfo = null;
    target.imageQr = null;
  }
}
