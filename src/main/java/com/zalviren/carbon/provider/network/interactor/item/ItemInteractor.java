/*
 * Declares three item updates (note, bookmark state, rating). Each returns a Single that emits the
 * Item after the change is saved.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;

import io.reactivex.Single;

public interface ItemInteractor {

    /**
     * The Item emitted is the server's updated copy after it has been stored locally.
     */
    Single<Item> updateNote(long orgId, long spaceId, long itemId, String note);

    Single<Item> updateBookmarkStatus(long orgId, long spaceId, long itemId, boolean isBookmarked);

    Single<Item> updateRate(long orgId, long spaceId, long itemId,RatingDetailItem ratingDetailItem);

}
