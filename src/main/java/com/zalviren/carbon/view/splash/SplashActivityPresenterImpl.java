/*
 * Runs the splash-screen startup check and tells the view whether to open home or intro.
 * attachView posts a RemoveChangeListenerEvent and starts executeCheck, which builds one reactive
 * chain: register an unidentified Intercom user, check the app version, then either show the
 * update dialog or run checkGoingIntro, then fetch six data sets together. The chain's disposable
 * goes through addDisposable, and its result is observed on the main thread. Any error from any
 * step ends in goToIntro, and success ends in goToHome.
 */
package com.zalviren.carbon.view.splash;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.intercom.IntercomManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.service.remote.fcm.FIIS;
import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class SplashActivityPresenterImpl extends BaseActivityPresenterImpl<SplashActivityView> implements SplashActivityPresenter {
    /**
     * Supplies the token and user read by checkGoingIntro; the constructor stores whatever it is
     * given, so checkGoingIntro tests it for null.
     */
    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;

    public SplashActivityPresenterImpl(SessionManager sessionManager,
                                       UserInteractor userInteractor,
                                       EventInteractor eventInteractor,
                                       ConnectionInteractor connectionInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
    }

    @Override
    public void attachView(SplashActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // Posted on every attachView, before the check starts, so it is sent even if the check
        // later fails.
        eventBusManager.post(new RemoveChangeListenerEvent());

        executeCheck();
    }

    private void executeCheck() {
        // Wrapping the registration in a Completable makes it run on subscription rather than when
        // the chain is built, and always before the version check.
        addDisposable(Completable.create(e -> {
            IntercomManager.registerUnidentifiedUser();
            e.onComplete();
        })
                .andThen(eventInteractor.checkAppVersion())
                .flatMapCompletable(storeUrl -> {
                    Logger.d(TAG, "executeCheck: checkAppVersion: storeUrl: " + storeUrl);
                    if (TextUtilsFrame.isNotEmpty(storeUrl)) {
                        return view.showUpdateAppDialog(storeUrl);
                    } else {
                        return checkGoingIntro();
                    }
                })
                .andThen(
                        Single.zip(
                                eventInteractor.getMyEvents(),
                                CarbonAppInfoHelper.isWhiteLabel() ? eventInteractor.getAllEventList()
                                        : eventInteractor.getFeaturedEvents(),
                                userInteractor.getMyself(),
                                connectionInteractor.getConnections(),
                                connectionInteractor.getIncomingConnections(),
                                connectionInteractor.getOutgoingConnections(),
                                (myEventList, featuredEventList, myself, connectionList, incomingConnectionList, outgoingConnectionList) -> {
                                    Logger.d(TAG, "executeCheck() called myEventList: " + myEventList);
                                    Logger.d(TAG, "executeCheck() called featuredEventList: " + featuredEventList);
                                    Logger.d(TAG, "executeCheck() called myself: " + myself);
                                    Logger.d(TAG, "executeCheck() called connectionList: " + connectionList);
                                    Logger.d(TAG, "executeCheck() called incomingConnectionList: " + incomingConnectionList);
                                    Logger.d(TAG, "executeCheck() called outgoingConnectionList: " + outgoingConnectionList);
                                    return Completable.complete();
                                }
                        )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Completable>(view, true, false) {
                    @Override
                    public void onSuccess(Completable completable) {
                        super.onSuccess(completable);

                        Logger.d(TAG, "onSuccess() executeCheck called with: completable = [" + completable + "]");

                        view.goToHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(TAG, "onError: ", e);
                        // Every failure lands here, including the "There is no user" error from
                        // checkGoingIntro.
                        view.goToIntro();
                    }
                })
        );
    }

    /**
     * Completes when a session token exists, after attaching the stored user to Bugsnag reports
     * and to Intercom. Errors when the session manager is null or the token is empty. On success
     * it then runs FIIS.deleteInstanceId() before completing.
     */
    private Completable checkGoingIntro() {
        Logger.d(TAG, "checkGoingIntro() called");

        return Completable.create(e -> {
            if (sessionManager == null || !TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
                IntercomManager.registerUnidentifiedUser();
                // The error is emitted only while the subscriber is still attached; a disposed
                // chain skips it.
                if (!e.isDisposed()) {
                    e.onError(new RuntimeException("There is no user"));
                }
            } else {
                final User user = sessionManager.getUser();
                // A token without a stored user still completes, only without setting a Bugsnag or
                // Intercom identity. The Bugsnag name fills the name_surname_holder string with
                // the first and last name.
                if (user != null) {
                    Bugsnag.setUser(String.valueOf(user.getId()),
                            user.getEmail(),
                            ResourceHelper.getStringById(R.string.name_surname_holder,
                                    user.getFirstName(),
                                    user.getLastName()));
                    IntercomManager.registerIdentifiedUser(user);
                }
                e.onComplete();
            }
        }).concatWith(FIIS.deleteInstanceId());
    }
}
