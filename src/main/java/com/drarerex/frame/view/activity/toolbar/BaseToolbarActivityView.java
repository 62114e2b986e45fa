package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityView;

/**
 * View contract of activities with a toolbar.
 */
public interface BaseToolbarActivityView extends BaseActivityView {
}
