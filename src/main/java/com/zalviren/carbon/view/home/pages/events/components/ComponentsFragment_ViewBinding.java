/*
 * Looks up the fragment's multi-state layout, recycler and two chevron images by id and assigns
 * them to its fields. It also attaches click listeners that call the fragment's chevron handlers.
 * Both clickable views are kept so that unbind can detach their listeners after nulling the
 * fields. Any required view missing or of the wrong type fails during construction.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ComponentsFragment_ViewBinding implements Unbinder {
  private ComponentsFragment target;

  /**
   * Start chevron view, kept only to remove its click listener on unbind.
   */
  private View view2131427798;

  /**
   * End chevron view, kept only to remove its click listener on unbind.
   */
  private View view2131427764;

  @UiThread
  public ComponentsFragment_ViewBinding(final ComponentsFragment target, View source) {
    this.target = target;

    View view;
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_components, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_components, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_start_chevron, "field 'imageStartChevron' and method 'onImageChevronStartClick'");
    target.imageStartChevron = Utils.castView(view, R.id.image_start_chevron, "field 'imageStartChevron'", ImageView.class);
    view2131427798 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a burst of taps triggers one
    // scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageChevronStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_end_chevron, "field 'imageEndChevron' and method 'onImageChevronEndClick'");
    target.imageEndChevron = Utils.castView(view, R.id.image_end_chevron, "field 'imageEndChevron'", ImageView.class);
    view2131427764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageChevronEndClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentsFragment target = this.target;
    // Unbinding a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerView = null;
    target.imageStartChevron = null;
    target.imageEndChevron = null;

    // Detaching the listeners stops the views from holding a reference to the fragment after
    // unbind.
    view2131427798.setOnClickListener(null);
    view2131427798 = null;
    view2131427764.setOnClickListener(null);
    view2131427764 = null;
  }
}
