/*
 * Declares the Retrofit HTTP endpoints for a user's connections: listing all, incoming or outgoing
 * ones, fetching, adding and removing one, and setting its note or bookmark. Each method returns
 * an RxJava Observable of the decoded response, and paths are resolved against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.response.BaseConnectionResponse;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.ConnectionResponse;
import com.zalviren.carbon.model.response.ConnectionsResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConnectionService {

    @GET("connections")
    Observable<ConnectionsResponse> getConnections();

    /**
     * Keyed by the other user's id, while the note and bookmark endpoints below are keyed by a
     * connection id.
     */
    @GET("connections/{user_id}")
    Observable<ConnectionResponse> getConnection(@Path("user_id") long userId);

    @GET("connections/incoming")
    Observable<ConnectionsResponse> getIncomingConnections();

    @GET("connections/outgoing")
    Observable<ConnectionsResponse> getOutgoingConnections();

    /**
     * The target of the new connection goes in the request body, not the path.
     */
    @POST("connections")
    Observable<BaseConnectionResponse> addConnection(@Body AddConnectionRequest addConnectionRequest);

    @DELETE("connections/{user_id}")
    Observable<BaseResponse> removeConnection(@Path("user_id") long userId);

    /**
     * Note and bookmark both answer with the updated connection rather than a bare status.
     */
    @POST("connections/{connection_id}/note")
    Observable<BaseConnectionResponse> updateNote(@Path("connection_id") long connectionId, @Body BaseNoteRequest request);

    @POST("connections/{connection_id}/bookmark")
    Observable<BaseConnectionResponse> updateBookmark(@Path("connection_id") long connectionId, @Body BaseBookmarkRequest request);
}
