package com.drarerex.frame.view.activity;

/**
 * Activity without presenter or view contract (both hooks return null), e.g. a plain host of
 * fragments.
 */
public abstract class SimpleActivity extends BaseActivity {

    @Override
    protected BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseActivityView initBaseView() {
        return null;
    }

    /**
     * Closes this activity.
     */
    protected void finishActivity() {
        finish();
    }
}
