/*
 * Sends item edits to the remote item service and stores the returned item locally. Each method
 * builds a request body and waits for the supplied ItemService Single. It then calls the matching
 * endpoint, reduces its reply to one BaseItemResponse, and passes that response's item to the
 * Realm helper, whose Single becomes the result. The service call is made only when the returned
 * Single is subscribed.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.response.BaseItemResponse;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.ItemService;

import io.reactivex.Single;

public class ItemInteractorImpl implements ItemInteractor {
    protected final String TAG = this.getClass().getSimpleName();

    private Single<ItemService> itemServiceSingle;

    /**
     * The service arrives as a Single, so each update first waits for it to emit before making its
     * request; the same Single is reused for every call.
     */
    public ItemInteractorImpl(Single<ItemService> itemService) {
        this.itemServiceSingle = itemService;
    }

    @Override
    public Single<Item> updateNote(long orgId, long spaceId, long itemId, String note) {
        // The request body is built when the method is called, so the note value is fixed before
        // any subscription.
        BaseNoteRequest baseNoteRequest = new BaseNoteRequest();
        baseNoteRequest.setNote(note);

        // singleOrError turns the endpoint's stream into a Single: an empty stream fails with
        // NoSuchElementException and a second element fails with IllegalArgumentException, so only
        // one response ever reaches the Realm step.
        return itemServiceSingle.flatMap(itemService -> itemService.updateNote(orgId,
                spaceId, itemId, baseNoteRequest).singleOrError())
                .flatMap((BaseItemResponse baseItemResponse) -> RealmInteractorImpl.copyToRealmOrUpdateAsync(
                        baseItemResponse.getItem()));
    }

    @Override
    public Single<Item> updateBookmarkStatus(long orgId, long spaceId, long itemId, boolean isBookmarked) {
        BaseBookmarkRequest baseBookmarkRequest = new BaseBookmarkRequest();
        baseBookmarkRequest.setBookmark(isBookmarked);
        return itemServiceSingle.flatMap(itemService -> itemService.updateBookmarkStatus(orgId, spaceId,
                itemId, baseBookmarkRequest).singleOrError())
                .flatMap((BaseItemResponse baseItemResponse) -> RealmInteractorImpl.copyToRealmOrUpdateAsync(
                baseItemResponse.getItem()));
    }

    @Override
    public Single<Item> updateRate(long orgId, long spaceId, long itemId, RatingDetailItem ratingDetailItem) {
        BaseRateRequest baseRateRequest = new BaseRateRequest();
        // The int cast drops any fractional part toward zero, so a user rating of 3.7 would be
        // sent as 3.
        baseRateRequest.setRating((int) ratingDetailItem.getUserRating());
        baseRateRequest.setReview(ratingDetailItem.getUserReview());
        baseRateRequest.setRatingAnonymous(ratingDetailItem.isRateAnonymously());
        return itemServiceSingle.flatMap(itemService -> itemService.updateRating(orgId, spaceId, itemId, baseRateRequest)
                .singleOrError()).flatMap((BaseItemResponse baseItemResponse) -> RealmInteractorImpl.copyToRealmOrUpdateAsync(
                baseItemResponse.getItem()));
    }
}
