/*
 * Presenter contract of the sample activity, typed to SampleActivityView.
 */
package com.drarerex.sample.view.general;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface SampleActivityPresenter extends BaseActivityPresenter<SampleActivityView> {
}
