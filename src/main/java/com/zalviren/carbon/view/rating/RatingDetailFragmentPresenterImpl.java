/*
 * Sends a user's rating for a session or an item to the matching interactor. On success it posts
 * the returned entity on the event bus, shows a confirmation toast and navigates back. attachView
 * must run before updateRate, because the session path resolves its component through the Realm
 * opened there. Each request is registered with addDisposable so it is tied to the presenter's
 * disposable set.
 */
package com.zalviren.carbon.view.rating;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.RatingDetailItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.rating.base.BaseRatingDetailPresenterImpl;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

public class RatingDetailFragmentPresenterImpl extends BaseRatingDetailPresenterImpl<RatingDetailFragmentView>
        implements RatingDetailFragmentPresenter {

    private final SessionInteractor sessionInteractor;
    private final ItemInteractor itemInteractor;

    /**
     * Opened on each attachView and read by updateRate(Session) to resolve the session's
     * component.
     */
    private Realm realm;

    public RatingDetailFragmentPresenterImpl(SessionInteractor sessionInteractor, ItemInteractor itemInteractor) {
        this.sessionInteractor = sessionInteractor;
        this.itemInteractor = itemInteractor;
    }

    @Override
    public void attachView(RatingDetailFragmentView presenterView, CompositeDisposable compositeDisposable) {
        // An instance still open from an earlier attach is closed before a new one is taken, so
        // reattaching does not hold two.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getDefaultInstance();
        super.attachView(presenterView, compositeDisposable);
    }

    private void successAction() {
        view.showToast(R.string.rate_success_message);
        view.onBackClick();
    }

    @Override
    public void updateRate(Session session, RatingDetailItem ratingDetailItem) {
        // The session variant resolves its component through the presenter's Realm, unlike the
        // item variant; with no component, nothing is sent and no feedback is shown.
        Component component = session.getComponent(realm);
        if (component != null) {
            addDisposable(sessionInteractor.updateRate(
                    component.getEventId(),
                    component.getId(),
                    session.getId(),
                    ratingDetailItem)
                    .subscribeWith(new WorkerDisposableSingleObserver<Session>(view, true) {
                        @Override
                        public void onSuccess(Session session) {
                            super.onSuccess(session);
                            // Posting comes before successAction, so listeners receive the update
                            // before the screen closes.
                            eventBusManager.post(new UpdateSessionEvent(session));
                            successAction();
                        }
                    }));
        }
    }

    @Override
    public void updateRate(Item item, RatingDetailItem ratingDetailItem) {
        // Uses the item's own component without the Realm; a null component skips the request
        // silently.
        Component component = item.getComponent();
        if (component != null) {
            addDisposable(itemInteractor.updateRate(
                    component.getEventId(),
                    component.getId(),
                    item.getId(),
                    ratingDetailItem)
                    .subscribeWith(new WorkerDisposableSingleObserver<Item>(view, true) {
                        @Override
                        public void onSuccess(Item item) {
                            super.onSuccess(item);
                            eventBusManager.post(new UpdateListItemEvent(item));
                            successAction();
                        }
                    }));
        }
    }
}
