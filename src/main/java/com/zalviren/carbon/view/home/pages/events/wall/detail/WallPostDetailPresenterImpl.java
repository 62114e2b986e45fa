/*
 * Carries out wall post detail actions by calling the wall and connection interactors, then
 * reports results through the view and the event bus. attachView must run before any action,
 * because it caches the session user and opens the Realm instance that removeConnection and the
 * attendee handler query. detachView closes that Realm. Successful comment and like calls
 * broadcast an UpdatePostItemEvent. The @Subscribe handlers refresh the shown post after an 800 ms
 * delay and replace any refresh still pending.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WallPostDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<WallPostDetailView> implements WallPostDetailPresenter {

	private final EventInteractor eventInteractor;
	private final WallInteractor wallInteractor;
	private final ConnectionInteractor connectionInteractor;

	/**
	 * Holds the session user captured in attachView. updateLikeStatus compares likers against it,
	 * so it must be set before that call.
	 */
	private User user;

	/**
	 * This Realm is opened in attachView and closed in detachView, and is only usable between the
	 * two.
	 */
	private Realm realm;

	public WallPostDetailPresenterImpl(EventInteractor eventInteractor, WallInteractor wallInteractor,
			ConnectionInteractor connectionInteractor) {
		this.eventInteractor = eventInteractor;
		this.wallInteractor = wallInteractor;
		this.connectionInteractor = connectionInteractor;
	}

	@Override
	public void attachView(WallPostDetailView view, CompositeDisposable compositeDisposable) {
		user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
		realm = Realm.getDefaultInstance();

		super.attachView(view, compositeDisposable);
	}

	@Override
	public void postComment(long eventId, Post post, String comment) {
		// On success the observer clears the comment box and broadcasts the post returned by the
		// server, not the one passed in.
		addDisposable(wallInteractor.postComment(eventId, post.getComponentId(), post.getId(), comment)
				.subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {

					@Override
					public void onSuccess(Post post) {
						super.onSuccess(post);

						WallPostDetailPresenterImpl.this.view.clearCommentInput();

						eventBusManager.post(new UpdatePostItemEvent(post));
					}
				}));
	}

	@Override
	public void updateLikeStatus(long eventId, Post post) {
		// Starts as a like and flips to an unlike when the session user is already a liker, so the
		// call toggles. For example, likers [A, me] gives like=false, while null or empty likers
		// give like=true.
		boolean like = true;

		List<Attendee> likers = post.getLikers();
		if (ListUtils.isListNotEmpty(likers)) {
			for (int i = 0, size = likers.size(); i < size; i++) {
				Attendee attendee = likers.get(i);
				// This local variable shadows the field, which is why the comparison below uses
				// this.user.
				User user = attendee.getUser();

				// The loop does not stop at a match, and a match anywhere in the list produces
				// false.
				if (this.user.equals(user)) {
					like = false;
				}
			}
		}

		addDisposable(wallInteractor.updateLikeStatus(eventId, post.getComponentId(), post.getId(), like)
				.subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {

					@Override
					public void onSuccess(Post post) {
						super.onSuccess(post);

						eventBusManager.post(new UpdatePostItemEvent(post));
					}
				}));
	}

	@Override
	public void deletePost(long eventId, Post post) {
		// On completion the post is broadcast with the removed flag set, and the screen is then
		// left through the navigation handler.
		addDisposable(wallInteractor.deletePost(eventId, post.getComponentId(), post.getId())
				.subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

					@Override
					public void onComplete() {
						super.onComplete();

						eventBusManager.post(new UpdatePostItemEvent(post, true));

						WallPostDetailPresenterImpl.this.view.onNavigationClick();
					}
				}));
	}

	@Override
	public void reportPost(long eventId, Post post) {
		// A report ends the same way as a delete: the post is broadcast as removed and the screen
		// closes.
		addDisposable(wallInteractor.reportPost(eventId, post.getComponentId(), post.getId())
				.subscribeWith(new WorkerDisposableCompletableObserver(view, true) {

					@Override
					public void onComplete() {
						super.onComplete();

						eventBusManager.post(new UpdatePostItemEvent(post, true));

						WallPostDetailPresenterImpl.this.view.onNavigationClick();
					}
				}));
	}

	@Override
	public void addConnection(long userId) {
		Logger.d(TAG, "addConnection() called with: userId = [" + userId + "]");

		// Success is handled only by the generic observer, so no event is posted and the view is
		// not updated.
		addDisposable(connectionInteractor.addConnection(userId)
				.subscribeWith(new WorkerDisposableSingleObserver<>(view, true)));
	}

	@Override
	public void removeConnection(long userId) {
		Logger.d(TAG, "removeConnection() called with: userId = [" + userId + "]");

		// The remove request is sent only when Realm holds a connection for this user; otherwise
		// the call does nothing.
		if (ConnectionHelper.getConnectionByUserId(realm, userId) != null) {
			addDisposable(connectionInteractor.removeConnection(userId)
					.subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
		}
	}

	@Override
	public void openMeWithEdit() {
		// Inside HomeActivity the event is posted directly. From any other activity the view first
		// goes home and then waits 800 ms on the main thread. This gives the home screen time to
		// come up before the event is posted.
		if (view.getBaseActivity() instanceof HomeActivity) {
			eventBusManager.post(new OpenMePageWithEditEvent());
		} else {
			// concatWith runs the steps strictly in order: navigate, wait for the timer, then
			// post.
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
		// The Realm is closed before the base detach runs, and the realm field must not be used
		// after this point.
		RealmInteractorImpl.closeRealmInstance(realm);
		super.detachView(retainInstance);
	}

	@Subscribe
	protected void handleUpdatePostItemEvent(UpdatePostItemEvent updatePostItemEvent) {
		Logger.d(TAG, "handleUpdatePostItemEvent() called with: updatePostItemEvent = [" + updatePostItemEvent + "]");

		// Only a non-removed update for the post now shown triggers a refresh; a removal event is
		// ignored here.
		Post post = updatePostItemEvent.getObject();
		if (post != null) {
			if (post.equals(view.getPost())) {
				if (!updatePostItemEvent.isRemoved()) {
					// Any pending delayed refresh is cleared before a new one is scheduled, so a
					// burst of updates within 800 ms ends in a single refresh.
					clearUpdateItemDisposable();
					addUpdateItemDisposable(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
							.subscribeWith(new FrameCompletableObserver() {

								@Override
								public void onComplete() {
									super.onComplete();

									// The refresh uses the post carried by the event, which is the
									// server's latest copy.
									view.updatePostDetail(post);
								}
							}));
				}
			}
		}
	}

	@Subscribe
	protected void handleUpdateAttendeeEvent(UpdateAttendeeEvent updateAttendeeEvent) {
		Logger.d(TAG, "handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [" + updateAttendeeEvent + "]");

		AttendeeItem attendeeItem = updateAttendeeEvent.getObject();
		// Only Attendee instances are handled, and other AttendeeItem kinds are ignored.
		if (attendeeItem instanceof Attendee) {
			Post post = view.getPost();
			if (post != null) {
				// look up the stored post to find out whether its author is the updated attendee
				Post savedPost = RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, post.getId());
				if (savedPost != null) {
					// The author is resolved through Realm. When it matches the updated attendee,
					// the same debounced 800 ms refresh is scheduled.
					Attendee savedAttendee = savedPost.getAttendee(realm);
					if (savedAttendee != null && savedAttendee.equals(attendeeItem)) {
						clearUpdateItemDisposable();
						addUpdateItemDisposable(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
								.subscribeWith(new FrameCompletableObserver() {

									@Override
									public void onComplete() {
										super.onComplete();

										// This refresh reuses the view's current post object
										// captured above, not the copy read from Realm.
										view.updatePostDetail(post);
									}
								}));
					}
				}
			}
		}
	}
}
