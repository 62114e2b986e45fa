package com.zalviren.carbon.view.rating;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.rating.base.BaseRatingDetailPresenter;

/**
 * Sends the rating of a session or an item; on success the view goes back.
 */
public interface RatingDetailFragmentPresenter extends BaseRatingDetailPresenter<RatingDetailFragmentView> {

    void updateRate(Session session, RatingDetailItem ratingDetailItem);

    void updateRate(Item item, RatingDetailItem ratingDetailItem);
}
