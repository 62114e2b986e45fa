package com.zalviren.carbon.provider.network.interactor.wall;

import com.zalviren.carbon.model.entity.Post;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Posts of a wall component. Each change returns the server's post after it is saved to Realm.
 */
public interface WallInteractor {

    Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean isLiked);

    Single<Post> postComment(long eventId, long componentId, long postId, String caption);

    Single<Post> deleteComment(long eventId, long componentId, long postId, long commentId);

    Single<Post> createPost(long eventId, long componentId, String caption, String fileKey);

    Completable deletePost(long eventId, long componentId, long postId);

    Completable reportPost(long eventId, long componentId, long postId);
}
