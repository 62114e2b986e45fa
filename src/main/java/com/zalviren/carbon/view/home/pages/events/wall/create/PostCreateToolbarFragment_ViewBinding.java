/*
 * Wires the post-creation toolbar fragment's views to its fields and sends clicks on the image and
 * remove buttons to its handlers. The constructor looks up each view by id in the given source
 * layout and stores it on the target. It also attaches the two click listeners. unbind reverses
 * this by clearing the fields and detaching both listeners. unbind may run only once per binding,
 * because it drops the target reference and a second call then throws.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class PostCreateToolbarFragment_ViewBinding implements Unbinder {
  private PostCreateToolbarFragment target;

  /**
   * These references let unbind detach the click listeners after the matching target fields have
   * been nulled.
   */
  private View imagePostClickView;
  private View imageRemoveClickView;

  @UiThread
  public PostCreateToolbarFragment_ViewBinding(final PostCreateToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_post_create, "field \'multiStateFrameLayout\'", MultiStateFrameLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field \'imageAvatar\'", ImageView.class);
    target.editCaptionInput = Utils.findRequiredViewAsType(source, R.id.edit_post_caption, "field \'editCaptionInput\'", EditText.class);
    // The view is looked up untyped once, because the same instance is both cast for the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.image_post, "field \'imagePost\' and method \'onImagePostClick\'");
    target.imagePost = Utils.castView(view, R.id.image_post, "field \'imagePost\'", ImageView.class);
    imagePostClickView = view;
    // The debouncing listener filters out rapid repeated taps, so that one gesture does not call
    // onImagePostClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImagePostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_remove, "field \'imageRemove\' and method \'onImageRemoveClick\'");
    target.imageRemove = Utils.castView(view, R.id.image_remove, "field \'imageRemove\'", ImageView.class);
    imageRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageRemoveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCreateToolbarFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.imageAvatar = null;
    target.editCaptionInput = null;
    target.imagePost = null;
    target.imageRemove = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    imagePostClickView.setOnClickListener(null);
    imagePostClickView = null;
    imageRemoveClickView.setOnClickListener(null);
    imageRemoveClickView = null;
  }
}
