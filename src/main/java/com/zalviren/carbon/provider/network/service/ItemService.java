/*
 * Declares the Retrofit endpoints that change one item of an event component: its bookmark status,
 * its note and its rating. Each call is a POST to the item's path with a request body, and returns
 * an RxJava Observable of the updated item response.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.response.BaseItemResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ItemService {
    /**
     * All three calls share the same event, component and item path and differ only in the last
     * segment and in the body type.
     */
    @POST("events/{event_id}/components/{component_id}/items/{item_id}/bookmark")
    Observable<BaseItemResponse> updateBookmarkStatus(@Path("event_id") long mEventId, @Path("component_id") long mComponentId, @Path("item_id") long mItemId, @Body BaseBookmarkRequest baseBookmarkRequest);

    @POST("events/{event_id}/components/{component_id}/items/{item_id}/note")
    Observable<BaseItemResponse> updateNote(@Path("event_id") long mEventId, @Path("component_id") long mComponentId, @Path("item_id") long mItemId, @Body BaseNoteRequest baseNoteRequest);

    @POST("events/{event_id}/components/{component_id}/items/{item_id}/rate")
    Observable<BaseItemResponse> updateRating(@Path("event_id") long mEventId, @Path("component_id") long mComponentId, @Path("item_id") long mItemId, @Body BaseRateRequest baseRateRequest);

}
