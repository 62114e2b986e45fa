/*
 * Looks up three required views by id under a source view, writes them into the activity's fields,
 * and clears them again on unbind. The stored target doubles as the marker that unbind has not yet
 * run.
 */
package com.zalviren.carbon.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.drarerex.frame.provider.widget.FrameBottomNavigationView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds HomeActivity's multi-state layout, pager and bottom navigation. unbind() may run only once.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window from its decor view, so the ids only have to exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field, taken from the string argument,
    // when the id is missing or the view is not of the given class.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPagerHome'", DynamicViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", FrameBottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled before the fields are cleared, so a second unbind finds null
    // and throws at the next line.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.viewPagerHome = null;
    target.bottomNavigationView = null;
  }
}
