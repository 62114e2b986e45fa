package com.zalviren.carbon.view.rating.base;

import com.drarerex.frame.view.fragment.BaseFragmentView;

/**
 * View of the rating form.
 */
public interface BaseRatingDetailView extends BaseFragmentView {

    /**
     * Leaves the form (hides the keyboard and goes back).
     */
    void onBackClick();
}
