/*
 * Binds AttendeeListFragment's views and click handlers to a root view, then clears them on
 * unbind. The constructor lets the base binding run first, looks up each required view by id,
 * assigns it to the fragment's fields, and attaches debouncing click listeners that call
 * onImageSortClick and onImageBackClick. unbind nulls those fields and listeners before delegating
 * to the base unbind, and can run only once per binding.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_ViewBinding;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class AttendeeListFragment_ViewBinding extends BaseAttendeeListFragment_ViewBinding {
  private AttendeeListFragment target;

  private View imageSortView;

  private View imageBackView;

  @UiThread
  public AttendeeListFragment_ViewBinding(AttendeeListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the layout lacks the id
    // or the view has another type, so the layout must contain all of these views.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_attendee_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_attendee_list, "field 'recyclerView'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_sort, "field 'imageSort' and method 'onImageSortClick'");
    target.imageSort = Utils.castView(view, R.id.image_sort, "field 'imageSort'", ImageView.class);
    // The view is kept so unbind can detach its click listener.
    imageSortView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not run onImageSortClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSortClick();
      }
    });
    target.imageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imageFilter'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.multiStateFrameLayoutInner = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_attendee_list_inner, "field 'multiStateFrameLayoutInner'", MultiStateFrameLayout.class);
    target.viewPopupAnchor = Utils.findRequiredView(source, R.id.view_popup_anchor, "field 'viewPopupAnchor'");
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onImageBackClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerView = null;
    target.textTitle = null;
    target.imageSort = null;
    target.imageFilter = null;
    target.searchView = null;
    target.multiStateFrameLayoutInner = null;
    target.viewPopupAnchor = null;

    imageSortView.setOnClickListener(null);
    imageSortView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
