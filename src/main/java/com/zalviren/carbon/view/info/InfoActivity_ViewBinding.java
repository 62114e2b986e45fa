/*
 * Connects an InfoActivity to its inflated views. The constructor looks up eleven required views
 * and stores them in the activity's fields. It also wires clicks on the location input, action
 * button and avatar to the activity's handler methods, and keeps those three views here so their
 * listeners can be detached later. unbind must run at most once after construction: it nulls every
 * bound field and listener, and a second call throws.
 */
package com.zalviren.carbon.view.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings are already cleared.
   */
  private InfoActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view to remove its
   * click listener after that field is nulled.
   */
  private View view2131428374;

  private View view2131427461;

  private View view2131427754;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in the
    // message, if the id is absent or the view has another type. A layout missing any of these ids
    // therefore fails at bind time instead of leaving a null field.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_info, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.textInputLayoutFirstName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_first_name, "field 'textInputLayoutFirstName'", TextInputLayout.class);
    target.textInputFirstName = Utils.findRequiredViewAsType(source, R.id.text_input_first_name, "field 'textInputFirstName'", TextInputEditText.class);
    target.textInputLayoutLastName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_last_name, "field 'textInputLayoutLastName'", TextInputLayout.class);
    target.textInputLastName = Utils.findRequiredViewAsType(source, R.id.text_input_last_name, "field 'textInputLastName'", TextInputEditText.class);
    target.textInputLayoutTitle = Utils.findRequiredViewAsType(source, R.id.text_input_layout_title, "field 'textInputLayoutTitle'", TextInputLayout.class);
    target.textInputTitle = Utils.findRequiredViewAsType(source, R.id.text_input_title, "field 'textInputTitle'", TextInputEditText.class);
    target.textInputLayoutLocation = Utils.findRequiredViewAsType(source, R.id.text_input_layout_location, "field 'textInputLayoutLocation'", TextInputLayout.class);
    // Found once as a plain View and then cast, because the same view serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.text_input_location, "field 'textInputLocation' and method 'onTextInputLocationClick'");
    target.textInputLocation = Utils.castView(view, R.id.text_input_location, "field 'textInputLocation'", TextInputEditText.class);
    view2131428374 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onTextInputLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextInputLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_action, "field 'buttonAction' and method 'onActionButtonClick'");
    target.buttonAction = Utils.castView(view, R.id.button_action, "field 'buttonAction'", Button.class);
    view2131427461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onAvatarClick'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    view2131427754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // Because this.target is cleared on the next line, a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.textInputLayoutFirstName = null;
    target.textInputFirstName = null;
    target.textInputLayoutLastName = null;
    target.textInputLastName = null;
    target.textInputLayoutTitle = null;
    target.textInputTitle = null;
    target.textInputLayoutLocation = null;
    target.textInputLocation = null;
    target.buttonAction = null;
    target.imageAvatar = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // stops the views from referencing it.
    view2131428374.setOnClickListener(null);
    view2131428374 = null;
    view2131427461.setOnClickListener(null);
    view2131427461 = null;
    view2131427754.setOnClickListener(null);
    view2131427754 = null;
  }
}
