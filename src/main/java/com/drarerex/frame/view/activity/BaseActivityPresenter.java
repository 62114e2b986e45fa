/*
 * Marks presenters of activities, adding nothing to the base contract.
 */
package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseActivityPresenter<BaseViewType extends BaseActivityView> extends BasePresenter<BaseViewType> {
}
