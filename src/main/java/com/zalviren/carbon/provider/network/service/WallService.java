/*
 * Declares the Retrofit endpoints for an event component's wall: creating and deleting posts,
 * liking a post, adding and deleting comments, and reporting a post. Each method returns an RxJava
 * Observable of BasePostResponse. WallInteractorImpl narrows each one to a single value with
 * singleOrError and then stores or edits the post in Realm.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.model.response.BasePostResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WallService {

    @POST("events/{event_id}/components/{component_id}/posts")
    Observable<BasePostResponse> createPost(@Path("event_id") long eventId, @Path("component_id") long componentId, @Body PostCreateRequest wallPostRequest);

    /**
     * Even the delete returns a post response, although WallInteractorImpl ignores its content for
     * deletes.
     */
    @DELETE("events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<BasePostResponse> deletePost(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId);

    /**
     * Liking and unliking share this one POST, and the LikeRequest body carries the flag.
     */
    @POST("events/{event_id}/components/{component_id}/posts/{post_id}/like")
    Observable<BasePostResponse> updateLikeStatus(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId, @Body LikeRequest likeRequest);

    @POST("events/{event_id}/components/{component_id}/posts/{post_id}/comment")
    Observable<BasePostResponse> postComment(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId, @Body CommentRequest commentRequest);

    /**
     * The comment to remove is addressed by its own id under the post path, and the response
     * carries the updated post.
     */
    @DELETE("events/{event_id}/components/{component_id}/posts/{post_id}/comment/{comment_id}")
    Observable<BasePostResponse> deleteComment(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId, @Path("comment_id") long commentId);

    /**
     * Reporting sends no body, so the path alone identifies the post.
     */
    @POST("events/{event_id}/components/{component_id}/posts/{post_id}/report")
    Observable<BasePostResponse> reportPost(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId);
}
