/*
 * Binds IntroActivity to its views. The constructor stores five required views in the activity's
 * fields and attaches click handlers to the sign-in and sign-up buttons. Those two buttons are
 * held only in this class, not in the activity. unbind reverses all of this once, and a second
 * call throws.
 */
package com.zalviren.carbon.view.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View view2131427470;

  private View view2131427471;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is absent or the view is of
    // another type.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_intro, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.viewPagerIntro = Utils.findRequiredViewAsType(source, R.id.view_pager_intro, "field 'viewPagerIntro'", ViewPager.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
    target.textBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'textBody'", TextView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    // Only the click method is bound here, so this class alone keeps the button, for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'onLoginClick'");
    view2131427470 = view;
    // The debouncing listener ignores further clicks until the current one is handled, preventing
    // double launches of the login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'onSignupClick'");
    view2131427471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.viewPagerIntro = null;
    target.textHeader = null;
    target.textBody = null;
    target.circleIndicator = null;

    // Removes listeners that capture the activity through target.
    view2131427470.setOnClickListener(null);
    view2131427470 = null;
    view2131427471.setOnClickListener(null);
    view2131427471 = null;
  }
}
