package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BaseView;

/**
 * View contract of activities.
 */
public interface BaseActivityView extends BaseView {

    BaseActivity getSelfActivity();
}
