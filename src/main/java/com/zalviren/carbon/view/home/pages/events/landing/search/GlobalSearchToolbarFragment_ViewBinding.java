/*
 * Connects the search toolbar fragment's fields to views in an already inflated layout and routes
 * clicks on three of those views to the fragment's handler methods. The constructor runs on the UI
 * thread and fills every field at once. unbind reverses this by nulling those fields and detaching
 * the listeners, and it may succeed only once per binding.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class GlobalSearchToolbarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GlobalSearchToolbarFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them; the back and options
   * views have no matching field on the fragment, so this is their only reference.
   */
  private View imageFilterView;
  private View imageBackView;
  private View imageOptionsView;

  @UiThread
  public GlobalSearchToolbarFragment_ViewBinding(GlobalSearchToolbarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.multiStateFrameLayoutGlobal = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_search_global, "field 'multiStateFrameLayoutGlobal'", MultiStateFrameLayout.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_search_global_inner, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerGlobalSearchList = Utils.findRequiredViewAsType(source, R.id.recycler_global_search_list, "field 'recyclerGlobalSearchList'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // image_filter is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.image_filter, "field 'imageFilter' and method 'onImageFilterClick'");
    target.imageFilter = Utils.castView(view, R.id.image_filter, "field 'imageFilter'", ImageView.class);
    imageFilterView = view;
    // The debouncing listener filters rapid repeated clicks, so onImageFilterClick runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageFilterClick();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.frameSearchHistory = Utils.findRequiredViewAsType(source, R.id.frame_search_history, "field 'frameSearchHistory'", FrameLayout.class);
    target.viewPopupAnchor = Utils.findRequiredView(source, R.id.view_popup_anchor, "field 'viewPopupAnchor'");
    target.viewOptionsAnchor = Utils.findRequiredView(source, R.id.view_options_anchor, "field 'viewOptionsAnchor'");
    // Bound only for its click handler, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onImageBackClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_options, "method 'onImageOptionsClick'");
    imageOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageOptionsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchToolbarFragment target = this.target;
    // A repeated unbind fails loudly instead of silently touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayoutGlobal = null;
    target.multiStateFrameLayout = null;
    target.recyclerGlobalSearchList = null;
    target.textTitle = null;
    target.imageFilter = null;
    target.searchView = null;
    target.frameSearchHistory = null;
    target.viewPopupAnchor = null;
    target.viewOptionsAnchor = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the view
    // tree no longer holds on to it.
    imageFilterView.setOnClickListener(null);
    imageFilterView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageOptionsView.setOnClickListener(null);
    imageOptionsView = null;
  }
}
