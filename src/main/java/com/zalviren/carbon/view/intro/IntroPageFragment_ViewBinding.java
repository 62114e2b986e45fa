/*
 * Binds IntroPageFragment's image view from a root view the caller supplies, and clears it on
 * unbind; there are no click handlers.
 */
package com.zalviren.carbon.view.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class IntroPageFragment_ViewBinding implements Unbinder {
  private IntroPageFragment target;

  @UiThread
  public IntroPageFragment_ViewBinding(IntroPageFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view is not an ImageView.
    target.imageIntro = Utils.findRequiredViewAsType(source, R.id.image_intro_page, "field 'imageIntro'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroPageFragment target = this.target;
    // target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIntro = null;
  }
}
