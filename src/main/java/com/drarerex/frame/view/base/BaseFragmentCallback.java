package com.drarerex.frame.view.base;

/**
 * What a host asks of a fragment on back press.
 */
public interface BaseFragmentCallback {

    /**
     * @return true when the fragment handled the back press
     */
    boolean onBackPressed();

    /**
     * Number of entries of the fragment's own (child) back stack from which a back press pops
     * the top entry instead of leaving the fragment.
     */
    int initBackStackCountLimitOnBackPress();
}
