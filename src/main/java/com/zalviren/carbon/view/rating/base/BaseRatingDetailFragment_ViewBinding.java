/*
 * Connects a BaseRatingDetailFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and wires the submit and back views to
 * onSubmitClick and onBackClick through debouncing click listeners. unbind reverses this by
 * clearing the fragment's view fields and removing both listeners, and it may run only once.
 */
package com.zalviren.carbon.view.rating.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BaseRatingDetailFragment_ViewBinding implements Unbinder {
  private BaseRatingDetailFragment target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view2131428414;

  /**
   * Keeps the back view, which has no field on the fragment, so unbind can remove its listener.
   */
  private View view2131428324;

  @UiThread
  public BaseRatingDetailFragment_ViewBinding(final BaseRatingDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted text
    // names the field in the error.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.linearReview = Utils.findRequiredViewAsType(source, R.id.linear_review, "field 'linearReview'", LinearLayout.class);
    target.editReview = Utils.findRequiredViewAsType(source, R.id.edit_review, "field 'editReview'", EditText.class);
    target.linearRateAnonymously = Utils.findRequiredViewAsType(source, R.id.linear_rate_anonymously, "field 'linearRateAnonymously'", LinearLayout.class);
    target.switchRateAnonymously = Utils.findRequiredViewAsType(source, R.id.switch_rate_anonymously, "field 'switchRateAnonymously'", Switch.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_rating_detail, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'onSubmitClick'");
    target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
    view2131428414 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The back view gets only a click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onBackClick'");
    view2131428324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRatingDetailFragment target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.linearReview = null;
    target.editReview = null;
    target.linearRateAnonymously = null;
    target.switchRateAnonymously = null;
    target.multiStateFrameLayout = null;
    target.textSubmit = null;

    view2131428414.setOnClickListener(null);
    view2131428414 = null;
    view2131428324.setOnClickListener(null);
    view2131428324 = null;
  }
}
