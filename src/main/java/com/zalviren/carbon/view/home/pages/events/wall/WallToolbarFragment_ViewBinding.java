/*
 * Connects WallToolbarFragment to its layout. The constructor looks up the create-post EditText
 * and row by id, stores the EditText in the fragment's field, and gives both views a debouncing
 * click listener that calls onRelativeCreatePostClick. unbind undoes this once by clearing the
 * field and both listeners; a second call throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.events.wall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class WallToolbarFragment_ViewBinding implements Unbinder {
  private WallToolbarFragment target;

  private View editCreatePostView;

  private View relativeCreatePostView;

  @UiThread
  public WallToolbarFragment_ViewBinding(final WallToolbarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the bound members in that error.
    view = Utils.findRequiredView(source, R.id.edit_create_post, "field 'editCreatePost' and method 'onRelativeCreatePostClick'");
    target.editCreatePost = Utils.castView(view, R.id.edit_create_post, "field 'editCreatePost'", EditText.class);
    editCreatePostView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted on the main
    // thread, so a quick double tap does not add two create screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelativeCreatePostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_create_post, "method 'onRelativeCreatePostClick'");
    relativeCreatePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelativeCreatePostClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallToolbarFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCreatePost = null;

    editCreatePostView.setOnClickListener(null);
    editCreatePostView = null;
    relativeCreatePostView.setOnClickListener(null);
    relativeCreatePostView = null;
  }
}
