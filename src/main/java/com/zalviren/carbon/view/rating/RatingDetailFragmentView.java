package com.zalviren.carbon.view.rating;

import com.zalviren.carbon.view.rating.base.BaseRatingDetailView;

/**
 * View of the session or item rating screen.
 */
public interface RatingDetailFragmentView extends BaseRatingDetailView {
}
