/*
 * Base activity that finds a toolbar in the bound layout, installs it as the support action bar
 * once the activity is created, and inflates an optional options menu. Subclasses steer it through
 * hook methods that return the title, subtitle, navigation icon, menu resource and display flags,
 * where -1 or an empty string keeps the default. The toolbar field is filled in onBindView and
 * read in onActivityCreated, so if creation ran first the field would be null and the action bar
 * setup would do nothing. Presses of the home item are forwarded to onHomeButtonClicked.
 */
package com.drarerex.frame.view.activity.toolbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.activity.BaseActivity;

public abstract class BaseToolbarActivity<BaseViewType extends BaseToolbarActivityView,
        BasePresenterType extends BaseToolbarActivityPresenter<BaseViewType>>
        extends BaseActivity<BaseViewType, BasePresenterType> implements BaseToolbarActivityView {

    /**
     * Null when initToolbar finds no such view; each use of it in this class checks for null
     * first.
     */
    protected Toolbar toolbar;

    @Override
    protected void onBindView() {
        super.onBindView();
        toolbar = initToolbar();
    }

    /**
     * Subclasses whose toolbar has another id can override this, and the returned view becomes the
     * toolbar field.
     */
    protected Toolbar initToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar(toolbar);
    }

    /**
     * You don't need to call {@link #setSupportActionBar(Toolbar)} now if you use
     * {@link #onActivityCreated(Bundle)}
     */
    private void initActionBar(Toolbar toolbar) {
        // Without a toolbar the action bar is left untouched and none of the hook methods below
        // are called.
        if (toolbar == null) {
            return;
        }
        // Set toolbar title
        String title = initToolbarTitle();
        String subtitle = initToolbarSubtitle();

        // A null or empty title or subtitle leaves the toolbar's current text in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            toolbar.setSubtitle(subtitle);
        }

        // Registering the toolbar makes getSupportActionBar return an action bar backed by it,
        // which the flags below then act on.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Set navigation icon resource after setSupportActionBar()
        int navigationIconResId = initNavigationIconRes();

        // If no action bar is available, the display flags and icon are skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(isShowTitleEnabled());
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
            // -1 is what the default initNavigationIconRes returns, and it keeps the standard up
            // indicator.
            if (navigationIconResId != -1) {
                actionBar.setHomeAsUpIndicator(navigationIconResId);
            }
        }
    }

    protected String initToolbarTitle() {
        // The default title is the runtime class's simple name, so a subclass named MainActivity
        // that does not override this shows "MainActivity".
        return this.getClass().getSimpleName();
    }

    protected String initToolbarSubtitle() {
        return null;
    }

    /**
     * Set the text title of toolbar.
     */
    protected void setToolbarTitle(@StringRes int stringResId) {
        // Resolves the string through ResourceHelper and delegates to the String overload, so the
        // null toolbar check applies here too.
        setToolbarTitle(ResourceHelper.getStringById(stringResId));
    }

    /**
     * Set the text title of toolbar.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @DrawableRes
    protected int initNavigationIconRes() {
        return -1;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // -1 means no menu of its own, and the superclass result is returned instead.
        int toolbarMenuResId = initToolbarMenuResId();
        if (toolbarMenuResId != -1) {
            getMenuInflater().inflate(toolbarMenuResId, menu);
            if (isOverrideTintColor()) {
                final int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    Drawable icon = item.getIcon();
                    if (icon != null) {
                        // SRC_ATOP keeps the icon's alpha shape and paints it in the icons color.
                        icon.setColorFilter(ResourceHelper.getColorIntById(R.color.icons),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                    item.setIcon(icon);
                }
            }
            // Returning true makes the inflated menu visible.
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @MenuRes
    protected int initToolbarMenuResId() {
        return -1;
    }

    /**
     * If return true, menu item icons will be tinted with R.color.icons
     * By default, It returns false.
     */
    protected boolean isOverrideTintColor() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item runs the hook, but the event still reaches the superclass, and its
        // return value is passed on.
        if (item.getItemId() == android.R.id.home) {
            onHomeButtonClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onHomeButtonClicked() {
    }

    /**
     * These flags are read only once, in initActionBar, so later changes to what they return have
     * no effect.
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    protected boolean isShowTitleEnabled() {
        return true;
    }
}
