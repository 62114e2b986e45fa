/*
 * Connects SearchFragment to its layout by looking up its four views into the fragment's fields
 * and wiring the back image's click to onImageBackClick. unbind undoes both.
 */
package com.zalviren.carbon.view.home.pages.events.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewImageBack;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_search, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.view_pager_search, "field 'viewPagerSearch'", DynamicViewPager.class);
    target.tabLayoutSearch = Utils.findRequiredViewAsType(source, R.id.tabs_search, "field 'tabLayoutSearch'", TabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onImageBackClick'");
    viewImageBack = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not trigger back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Unbinding twice throws, because the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.viewPagerSearch = null;
    target.tabLayoutSearch = null;
    target.searchView = null;

    // Removing the listener means the view no longer holds a reference to the fragment through it.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
