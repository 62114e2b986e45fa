/*
 * Fragment base that finds a Toolbar in its layout and configures it from overridable hooks.
 * onBindView looks the toolbar up after the superclass binds the view, and postCreateView then
 * applies the title, subtitle, logo, menu and navigation icon, so the lookup has to happen before
 * postCreateView runs. A resource hook that returns -1 skips its element. Menu item clicks go to
 * onMenuItemClick and navigation clicks go to onNavigationClick, both meant for subclasses to
 * override.
 */
package com.drarerex.frame.view.fragment.toolbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

public abstract class BaseToolbarFragment<
        BaseToolbarFragmentViewT extends BaseToolbarFragmentView,
        BaseToolbarFragmentPresenterT extends BaseToolbarFragmentPresenter<BaseToolbarFragmentViewT>>
        extends BaseFragment<BaseToolbarFragmentViewT, BaseToolbarFragmentPresenterT>
        implements BaseToolbarFragmentView, Toolbar.OnMenuItemClickListener {

    protected Toolbar toolbar;

    /**
     * Only when isOverrideTintColor is true, tints each menu icon with the toolbar text color;
     * items without an icon are left untinted.
     */
    public void onCreateOptionsFragmentMenu(Menu menu) {
        if (isOverrideTintColor()) {
            for (int i = 0, n = menu.size(); i < n; i++) {
                MenuItem menuItem = menu.getItem(i);
                Drawable drawable = menuItem.getIcon();
                if (drawable != null) {
                    drawable.setColorFilter(ResourceHelper.getColorIntById(R.color.toolbar_text_primary), PorterDuff.Mode.SRC_ATOP);
                }
                menuItem.setIcon(drawable);
            }
        }
    }

    /**
     * The default navigation handler only logs, so subclasses override it to react to the
     * navigation icon.
     */
    public void onNavigationClick() {
        Logger.d(TAG, "onNavigationClick() called");
    }

    @Override
    protected View onBindView(View fragmentView) {
        fragmentView = super.onBindView(fragmentView);
        toolbar = initToolbar(fragmentView);
        return fragmentView;
    }

    protected Toolbar initToolbar(View fragmentView) {
        // Expects a view with the id toolbar; without one the result is null and bindToolbar does
        // nothing.
        return fragmentView.findViewById(R.id.toolbar);
    }

    @Override
    protected View postCreateView(View rootView) {
        rootView = super.postCreateView(rootView);
        bindToolbar(toolbar);
        return rootView;
    }

    private void bindToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            // An empty title leaves the current one in place, while disabling titles clears it
            // with an empty string; the subtitle below follows the same rule.
            if (isShowTitleEnabled()) {
                String title = initToolbarTitle();
                if (TextUtilsFrame.isNotEmpty(title)) {
                    toolbar.setTitle(title);
                }
            } else {
                toolbar.setTitle("");
            }

            if (isShowSubtitleEnabled()) {
                String subtitle = initToolbarSubtitle();
                if (TextUtilsFrame.isNotEmpty(subtitle)) {
                    toolbar.setSubtitle(subtitle);
                }
            } else {
                toolbar.setSubtitle("");
            }

            // Each resource hook defaults to -1, which means the element is not set.
            final @DrawableRes int toolbarLogoResId = initToolbarLogoRes();
            final @MenuRes int toolbarMenuResId = initToolbarMenuResId();
            final @DrawableRes int navigationIconResId = initNavigationIconRes();

            if (toolbarLogoResId != -1) {
                toolbar.setLogo(toolbarLogoResId);
            }
            if (toolbarMenuResId != -1) {
                // Icon tinting runs right after inflation, and item clicks are routed to
                // onMenuItemClick.
                toolbar.inflateMenu(toolbarMenuResId);
                onCreateOptionsFragmentMenu(toolbar.getMenu());
                toolbar.setOnMenuItemClickListener(this);
            }
            if (navigationIconResId != -1) {
                toolbar.setNavigationIcon(navigationIconResId);// int resource icon
                toolbar.setNavigationOnClickListener(navigationClickListener);
            }
        }
    }

    protected String initToolbarTitle() {
        // The default title is the fragment's simple class name.
        return this.getClass().getSimpleName();
    }

    protected void setToolbarTitle(@StringRes int resId) {
        setToolbarTitle(ResourceHelper.getStringById(resId));
    }

    /**
     * Title changes are ignored when no toolbar was found.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected @DrawableRes
    int initNavigationIconRes() {
        return -1;
    }

    protected @DrawableRes
    int initToolbarLogoRes() {
        return -1;
    }

    protected @MenuRes
    int initToolbarMenuResId() {
        return -1;
    }

    protected String initToolbarSubtitle() {
        return "";
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }

    protected boolean isOverrideTintColor() {
        return false;
    }

    protected boolean isShowSubtitleEnabled() {
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, so clicks are not consumed unless a subclass overrides this.
        return false;
    }

    /**
     * Created as a field, so the listener already exists when bindToolbar reads it during
     * postCreateView.
     */
    private View.OnClickListener navigationClickListener = view -> onNavigationClick();
}
