package com.zalviren.carbon.view.home.pages.me;

import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The me tab's presenter: the user from the session, refreshed from the server; an
 * OpenMePageWithEditEvent (posted where the user is asked to complete his profile) opens the
 * profile editor.
 */
public class MeFragmentPresenterImpl extends BaseFragmentPresenterImpl<MeFragmentView>
        implements MeFragmentPresenter {

    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;

    public MeFragmentPresenterImpl(SessionManager sessionManager, UserInteractor userInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
    }

    @Override
    public void attachView(MeFragmentView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        loadSessionUser();

        executeMyself();
    }

    @Override
    public void loadSessionUser() {
        User user = sessionManager.getUser();
        if (user != null) {
            view.showUser(user);
        }
    }

    /**
     * `GET users/me`: the interactor stores the answer as the session user (offline: the stored one).
     */
    private void executeMyself() {
        addDisposable(userInteractor.getMyself()
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, false, false) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        view.showUser(user);
                    }
                }));
    }

    @Subscribe
    protected void handleOpenMePageWithEditEvent(OpenMePageWithEditEvent openMePageWithEditEvent) {
        Logger.d(TAG, "handleOpenMePageWithEditEvent() called");
        view.openEditInfo();
    }
}
