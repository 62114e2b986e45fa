package com.drarerex.sample.view.general;

import com.drarerex.frame.view.activity.BaseActivityView;

/**
 * View contract of the sample activity.
 */
public interface SampleActivityView extends BaseActivityView {
}
