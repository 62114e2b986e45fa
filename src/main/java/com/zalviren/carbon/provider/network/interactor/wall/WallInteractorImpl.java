/*
 * Sends wall actions (liking a post, adding or deleting a comment, creating, deleting or reporting
 * a post) to the server, then mirrors each result in the local Realm database. Every method first
 * waits for the injected Single to supply a WallService, makes one call, and turns the call's
 * Observable into a Single with singleOrError, which fails if the call emits nothing or more than
 * one item. Four methods store the Post returned by the server through
 * RealmInteractorImpl.copyToRealmOrUpdateAsync and emit that result. Delete and report instead
 * edit the cached Post by id and then complete. Realm is changed only after the server call
 * succeeds, so a failed call leaves the local data as it was.
 */
package com.zalviren.carbon.provider.network.interactor.wall;

import android.support.annotation.NonNull;

import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.service.WallService;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;

public class WallInteractorImpl implements WallInteractor {

    /**
     * Uses the runtime class, so a subclass logs under its own simple name instead of this one.
     */
    protected final String TAG = this.getClass().getSimpleName();

    public static final int POST_COUNT_PER_PAGE = 50;
    /**
     * Held as a Single rather than a service, so no service is needed at construction. Each
     * returned chain subscribes to it only when that chain is subscribed, and whether the service
     * is reused depends on the Single passed in.
     */
    private Single<WallService> wallServiceSingle;

    public WallInteractorImpl(Single<WallService> wallServiceSingle) {
        this.wallServiceSingle = wallServiceSingle;
    }

    @Override
    public Single<Post> updateLikeStatus(long eventId, long componentId, long postId, boolean isLiked) {
        // This is the only method that logs its arguments.
        Logger.d(TAG, "updateLikeStatus() called with: eventId = [" + eventId + "], componentId = [" + componentId + "], postId = [" + postId + "], isLiked = [" + isLiked + "]");

        // The body carries only the liked flag, and the three ids travel in the URL path. A
        // request with isLiked false is sent the same way, so one call both likes and unlikes.
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setLiked(isLiked);
        // Order matters: persisting runs only on the server's answer, so the cached Post reflects
        // what the server returned, not the local guess.
        return wallServiceSingle
                .flatMap(wallService -> wallService.updateLikeStatus(eventId, componentId, postId, likeRequest).singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getPost()));
    }

    @Override
    public Single<Post> postComment(long eventId, long componentId, long postId, String caption) {

        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setCaption(caption);

        return wallServiceSingle
                .flatMap(wallService -> wallService.postComment(eventId, componentId, postId, commentRequest).singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getPost()));
    }

    @Override
    public Single<Post> deleteComment(long eventId, long componentId, long postId, long commentId) {
        return wallServiceSingle
                .flatMap(wallService -> wallService.deleteComment(eventId, componentId, postId, commentId).singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getPost()));
    }

    @Override
    public Single<Post> createPost(long eventId, long componentId, String caption, String fileKey) {

        PostCreateRequest postCreateRequest = new PostCreateRequest();
        postCreateRequest.setCaption(caption);
        // The file key is sent unchanged in the picture URL field, and the caption and the key are
        // passed through as given.
        postCreateRequest.setPictureUrl(fileKey);

        return wallServiceSingle
                .flatMap(wallService -> wallService.createPost(eventId, componentId, postCreateRequest).singleOrError())
                .flatMap(response -> RealmInteractorImpl.copyToRealmOrUpdateAsync(response.getPost()));
    }

    @Override
    public Completable deletePost(long eventId, long componentId, long postId) {
        // The server's response body is ignored here, and only success or failure of the call
        // decides whether the local delete runs.
        return wallServiceSingle
                .flatMap(wallService -> wallService.deletePost(eventId, componentId, postId).singleOrError())
                .flatMapCompletable(response -> {
                    // Try-with-resources closes the Realm instance opened on whichever thread runs
                    // this lambda. executeTransaction runs synchronously, so the delete is
                    // committed before complete is returned.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                Post post = realm.where(Post.class)
                                        .equalTo("id", postId)
                                        .findFirst();


                                // The post may not be in the local cache (for example, never
                                // loaded). In that case nothing is deleted and the Completable
                                // still completes.
                                if (post != null) {
                                    io.realm.RealmObject.deleteFromRealm(post);
                                }


                            }
                        });
                    }

                    // Reached only if the transaction did not throw. An exception inside the
                    // lambda turns into an error of the returned Completable instead.
                    return Completable.complete();
                });
    }

    @Override
    public Completable reportPost(long eventId, long componentId, long postId) {
        return wallServiceSingle
                .flatMap(wallService -> wallService.reportPost(eventId, componentId, postId).singleOrError())
                .flatMapCompletable(response -> {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                Post post = realm.where(Post.class)
                                        .equalTo("id", postId)
                                        .findFirst();


                                if (post != null) {
                                    // Reporting only flags the cached post, which stays in Realm,
                                    // unlike deletePost which removes it.
                                    post.setIsReporting(true);
                                }


                            }
                        });
                    }

                    return Completable.complete();
                });
    }
}
