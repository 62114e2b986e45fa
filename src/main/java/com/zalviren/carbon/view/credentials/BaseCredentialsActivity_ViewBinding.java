/*
 * Binds BaseCredentialsActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching activity field, and attaches debouncing click listeners that call the
 * activity's handlers. unbind clears those fields and listeners. The one-argument constructor
 * searches the window's decor view, so it needs the content view to be set already. A missing id
 * or wrong view type makes Utils throw with the quoted field or method text.
 */
package com.zalviren.carbon.view.credentials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class BaseCredentialsActivity_ViewBinding implements Unbinder {
  private BaseCredentialsActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners.
   * view2131427466 holds button_next, 769 image_facebook, 773 image_google, 779 image_linkedIn and
   * 758 image_close.
   */
  private View view2131427466;

  private View view2131427769;

  private View view2131427773;

  private View view2131427779;

  private View view2131427758;

  @UiThread
  public BaseCredentialsActivity_ViewBinding(BaseCredentialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCredentialsActivity_ViewBinding(final BaseCredentialsActivity target, View source) {
    this.target = target;

    View view;
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_login, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.text_input_edit_text, "field 'textInputEditText'", TextInputEditText.class);
    target.relativeTerms = Utils.findRequiredViewAsType(source, R.id.relative_terms, "field 'relativeTerms'", RelativeLayout.class);
    target.checkBoxTerms = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'checkBoxTerms'", CheckBox.class);
    target.textSpannableTerms = Utils.findRequiredViewAsType(source, R.id.text_spannable_terms, "field 'textSpannableTerms'", TextView.class);
    // Views with both a field and a handler are found once with findRequiredView and then cast.
    // The same View object serves the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onNextClick'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    view2131427466 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not run
    // onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_facebook, "field 'imageFacebook' and method 'signInFacebook'");
    target.imageFacebook = Utils.castView(view, R.id.image_facebook, "field 'imageFacebook'", ImageView.class);
    view2131427769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_google, "field 'imageGoogle' and method 'signInGooglePlus'");
    target.imageGoogle = Utils.castView(view, R.id.image_google, "field 'imageGoogle'", ImageView.class);
    view2131427773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInGooglePlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_linkedIn, "field 'imageLinkedIn' and method 'signInLinkedIn'");
    target.imageLinkedIn = Utils.castView(view, R.id.image_linkedIn, "field 'imageLinkedIn'", ImageView.class);
    view2131427779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInLinkedIn();
      }
    });
    // image_close has only a handler and no activity field, so only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onImageCloseClick'");
    view2131427758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCredentialsActivity target = this.target;
    // A second unbind throws because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.relativeTerms = null;
    target.checkBoxTerms = null;
    target.textSpannableTerms = null;
    target.buttonNext = null;
    target.imageFacebook = null;
    target.imageGoogle = null;
    target.imageLinkedIn = null;

    // Clearing each listener drops the anonymous class that captures target, so the views no
    // longer reference the activity.
    view2131427466.setOnClickListener(null);
    view2131427466 = null;
    view2131427769.setOnClickListener(null);
    view2131427769 = null;
    view2131427773.setOnClickListener(null);
    view2131427773 = null;
    view2131427779.setOnClickListener(null);
    view2131427779 = null;
    view2131427758.setOnClickListener(null);
    view2131427758 = null;
  }
}
