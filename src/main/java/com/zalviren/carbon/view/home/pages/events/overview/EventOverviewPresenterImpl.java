/*
 * Drives the event overview screen by loading the event's description and showing or hiding the
 * join button depending on whether the event is among the user's stored events. It also handles
 * joining, contacting the planner and opening the profile in edit mode. attachView opens a Realm
 * instance; checkEventIsAttended queries that instance, and detachView closes it along with the
 * change listeners on the stored results, so attachView has to come before the other calls. A
 * successful join first switches the UI to home and waits 800 ms on the main thread. Only then
 * does it post an event asking the home activity to open the event's landing page.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import android.support.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Description;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

public class EventOverviewPresenterImpl extends BaseToolbarFragmentPresenterImpl<EventOverviewView> implements EventOverviewPresenter {
    /**
     * Opened in attachView and closed in detachView; the stored-events query reads from it.
     */
    private Realm realm;
    /**
     * Live results of the stored events, kept so detachView and handleRemoveChangeListenerEvent
     * can remove the listener added in checkEventIsAttended; null until that query has emitted.
     */
    private RealmResults<RealmMyEvents> realmMyEventsRealmResults;
    private EventInteractor eventInteractor;

    public EventOverviewPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void attachView(EventOverviewView eventOverviewView, CompositeDisposable disposable) {
        // Opened before the base attach so the instance is ready for checkEventIsAttended.
        realm = Realm.getDefaultInstance();
        super.attachView(eventOverviewView, disposable);
    }

    @Override
    public void checkEventIsAttended(Event event) {
        // The join button is set once from the first query result, and again through the change
        // listener on each later change to the stored events; both paths report through
        // EventIsAttendedObserver.
        addDisposable(
                eventInteractor.getMyEvents(realm)
                        .flatMap(myEvents -> {
                                    // Kept in the field so the listener attached below can be
                                    // removed later.
                                    this.realmMyEventsRealmResults = myEvents;
                                    this.realmMyEventsRealmResults.addChangeListener(new RealmChangeListener<RealmResults<RealmMyEvents>>() {
                                        @Override
                                        public void onChange(@NonNull RealmResults<RealmMyEvents> myEvents) {
                                            // Each change reruns the check on the fresh results
                                            // and registers that subscription through
                                            // addDisposable, like the first one.
                                            addDisposable(
                                                    EventHelper.checkEventIsAttended(event, myEvents)
                                                            .subscribeWith(new EventIsAttendedObserver())
                                            );
                                        }
                                    });

                                    // This first check uses the results as first delivered; its
                                    // Boolean goes to the outer EventIsAttendedObserver.
                                    return EventHelper.checkEventIsAttended(event, realmMyEventsRealmResults);
                                }
                        )
                        .subscribeWith(new EventIsAttendedObserver())
        );
    }

    @Override
    public void fetchEventOverview(Event event) {
        addDisposable(
                eventInteractor.getEventOverview(event)
                        .subscribeWith(new WorkerDisposableSingleObserver<Description>(view, true, false) {
                            @Override
                            public void onSuccess(@NonNull Description overview) {
                                super.onSuccess(overview);

                                view.updateEventOverview(overview);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);

                                // Shown after the base class's own error handling has run, so both
                                // take effect.
                                view.showSnackbarError(R.string.event_overview_error_text);
                            }
                        })
        );
    }

    @Override
    public void joinEvent(Event event) {
        // An empty code is the same value checkEventJoin uses for a join without an invite code.
        joinEvent(event, "");
    }

    @Override
    public void joinEvent(Event event, String code) {
        // Errors here get only the base observer's handling, unlike checkEventJoin, which adds its
        // own dialog or snackbar.
        executeJoinEvent(event, code).subscribe(new WorkerDisposableSingleObserver<User>(view, true) {
            @Override
            public void onSuccess(@NonNull User user) {
                super.onSuccess(user);
                // Posted only after executeJoinEvent has switched the UI to home and waited 800
                // ms.
                eventBusManager.post(new OpenEventLandingInHomeActivityEvent(event.getId()));
            }
        });
    }

    @Override
    public void checkEventJoin(Event event) {
        // Tries a join without a code; an OnPurposeException means the event needs an invite, so
        // the invite-only dialog is shown instead of the generic retry message.
        executeJoinEvent(event, "")
                .subscribe(new WorkerDisposableSingleObserver<User>(view, true, false) {
                    @Override
                    public void onSuccess(@NonNull User user) {
                        super.onSuccess(user);
                        eventBusManager.post(new OpenEventLandingInHomeActivityEvent(event.getId()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (e instanceof OnPurposeException) {
                            view.showInviteOnlyDialog();
                        } else {
                            view.showSnackbarError(R.string.please_try_again);
                        }
                    }
                });
    }

    /**
     * Joins on the server, then on success runs a Completable that moves the UI to home: inside
     * HomeActivity it selects tab 0, otherwise it asks the view to go home. The 800 ms main-thread
     * timer starts after that switch, and only then is the joined user emitted. If the server join
     * fails, none of this runs and the error goes straight to the caller's observer.
     */
    private Single<User> executeJoinEvent(Event event, String code) {
        return eventInteractor.joinEvent(event, code)
                .flatMap(user ->
                        Completable
                                .create(e -> {
                                    BaseActivity baseActivity = view.getBaseActivity();
                                    if (baseActivity instanceof HomeActivity) {
                                        ((HomeActivity) baseActivity).goToSelectedTab(0);
                                    } else {
                                        view.goToHome();
                                    }
                                    // Without this call concatWith never starts the timer and the
                                    // user is never emitted.
                                    e.onComplete();
                                })
                                .concatWith(Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                                .andThen(Single.just(user))
                );
    }

    @Override
    public void openMeInEditMode() {
        eventBusManager.post(new OpenMePageWithEditEvent());
    }

    @Override
    public void contactPlanner(Event event) {
        // The signed-in user's email from the session manager is sent with the event id as the
        // planner request.
        User user = CarbonApp.getInstance()
                .getAppComponent()
                .sessionManager()
                .getUser();
        addDisposable(
                eventInteractor.contactPlanner(event.getId(), user.getEmail())
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();

                                // Only success is handled here; failures get the base observer's
                                // handling.
                                view.showSnackbar(R.string.request_access_successful_message);
                            }
                        })
        );
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Listeners are removed before the Realm is closed, and the base detach runs last.
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsRealmResults);
        RealmInteractorImpl.closeRealmInstance(realm);

        super.detachView(retainInstance);
    }

    @Subscribe
    protected void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsRealmResults);
    }

    /**
     * Shared by the first attendance check and every re-check from the change listener. The join
     * button shows only when the event is not attended, and is hidden if the check fails.
     */
    class EventIsAttendedObserver extends WorkerDisposableSingleObserver<Boolean> {
        public EventIsAttendedObserver() {
            super(view, true, false);
        }

        @Override
        public void onSuccess(@NonNull Boolean isAttended) {
            super.onSuccess(isAttended);

            view.updateButtonJoinVisibility(!isAttended);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            super.onError(e);

            view.updateButtonJoinVisibility(false);
        }
    }
}
