/*
 * Presenter behind the comment list: it deletes comments on the server and mirrors each deletion
 * into the local Realm store, adds or removes connections to other users, and routes to the
 * edit-profile page. attachView opens a Realm instance, deleteComment and removeConnection query
 * it, and detachView closes it, so those methods depend on running between attach and detach.
 * Results reach other screens as eventBusManager events such as UpdatePostItemEvent. The worker
 * observers are given the view and handle the view side of each request.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment;

import android.support.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

public class CommentListPresenterImpl extends BaseListFragmentPresenterImpl<Comment, CommentListView>
        implements CommentListPresenter {

    private final WallInteractor wallInteractor;
    private final ConnectionInteractor connectionInteractor;
    /**
     * Opened in attachView and closed in detachView; it is null before the first attach.
     */
    private Realm realm;

    public CommentListPresenterImpl(WallInteractor wallInteractor, ConnectionInteractor connectionInteractor) {
        this.wallInteractor = wallInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(CommentListView view, CompositeDisposable compositeDisposable) {
        // Each attach opens a new Realm instance, paired with closeRealmInstance in detachView.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void deleteComment(long eventId, Comment comment) {
        // The parent post is read from Realm because the delete request needs its component id as
        // well as its own id. A comment whose post is not cached cannot be deleted and ends in the
        // retry snackbar.
        Post post = realm.where(Post.class)
                .equalTo("id", comment.getPostId())
                .findFirst();

        if (post != null) {
            addDisposable(wallInteractor.deleteComment(eventId, post.getComponentId(), post.getId(), comment.getId())

                    .flatMap(new Function<Post, SingleSource<Post>>() {
                        @Override
                        public SingleSource<Post> apply(Post s) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // Looked up by id inside the transaction so the deleted object
                                    // belongs to this Realm; null means nothing is cached and the
                                    // delete is skipped.
                                    Comment realmComment = RealmInteractorImpl.getRealmObjectById(realm, Comment.class, comment.getId());
                                    if (realmComment != null) {
                                        RealmObject.deleteFromRealm(realmComment);
                                    }
                                }
                            });
                            return Single.just(s);
                        }
                    })

                    .subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {

                        @Override
                        public void onSuccess(Post s) {
                            super.onSuccess(s);
                            // The post returned by the server is broadcast so listeners can
                            // refresh that wall item.
                            eventBusManager.post(new UpdatePostItemEvent(s));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the post read from Realm before the request is broadcast
                            // instead, so listeners redraw the item from its earlier state.
                            eventBusManager.post(new UpdatePostItemEvent(post));
                        }
                    }));
        } else {
            // Reached when the comment's post is not in Realm, so no request is sent.
            view.showSnackbarError(R.string.please_try_again);
        }
    }

    @Override
    public void addConnection(long userId) {
        Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
    }

    @Override
    public void removeConnection(long userId) {
        Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");
        // The request is sent only when Realm holds a connection for this user; otherwise the call
        // does nothing and the view gets no message.
        if (ConnectionHelper.getConnectionByUserId(realm, userId) != null) {
            addDisposable(connectionInteractor.removeConnection(userId)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
        }
    }

    @Override
    public void openMeWithEdit() {
        // Inside HomeActivity the event is posted at once. From any other activity the view first
        // goes home, then waits 800 ms on the main thread, then posts the event; concatWith runs
        // these three steps strictly in that order.
        if (view.getBaseActivity() instanceof HomeActivity) {
            eventBusManager.post(new OpenMePageWithEditEvent());
        } else {
            Completable.create(emitter -> {
                view.goToHome();
                emitter.onComplete();
            }).concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                    .concatWith(Completable.create(emitter -> {
                        eventBusManager.post(new OpenMePageWithEditEvent());
                        emitter.onComplete();
                    }))
                    .subscribe(new WorkerDisposableCompletableObserver(view, true));
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closes the instance opened in attachView; any later call that queries realm needs a new
        // attach first.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }
}
