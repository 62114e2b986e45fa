package com.drarerex.sample.view.general;

import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

/**
 * Presenter of the sample activity; the sample's timeline runs in the activity itself.
 */
public class SampleActivityPresenterImpl extends BaseActivityPresenterImpl<SampleActivityView>
        implements SampleActivityPresenter {
}
