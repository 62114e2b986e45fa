/*
 * Gives presenters the hosting BaseActivity and the fragment object behind this view.
 */
package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseView;

/**
 * View contract of fragments.
 */
public interface BaseFragmentView extends BaseView {

    BaseActivity getBaseActivity();

    BaseFragment getSelf();
}
