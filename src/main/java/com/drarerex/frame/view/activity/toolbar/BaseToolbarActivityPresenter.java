/*
 * Marker contract for toolbar activity presenters, adding no methods to its parent.
 */
package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface BaseToolbarActivityPresenter<BaseViewType extends BaseToolbarActivityView>
        extends BaseActivityPresenter<BaseViewType> {
}
