/*
 * Password screen presenter. Sign-in is not done here but posted as a FirebaseEmailEvent on the
 * event bus. Password reset calls the backend and shows a snackbar on success. Each disposable it
 * registers also clears the input error.
 */
package com.zalviren.carbon.view.credentials.password;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.event.FirebaseEmailEvent;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.disposables.Disposable;

public class PasswordFragmentPresenterImpl extends BaseFragmentPresenterImpl<PasswordFragmentView> implements PasswordFragmentPresenter {

    private final UserInteractor userInteractor;

    public PasswordFragmentPresenterImpl(UserInteractor userInteractor) {
        this.userInteractor = userInteractor;
    }

    /**
     * Registering any subscription clears the input field's error, so a new request starts without
     * the previous message.
     */
    @Override
    protected void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
        view.showErrorForInputField("");
    }

    @Override
    public void executeFirebase(String emailAddress, String password) {
        // Posts and returns at once; nothing in this class waits for or observes the outcome.
        eventBusManager.post(new FirebaseEmailEvent(emailAddress, password));
    }

    @Override
    public void executeResetPassword(String emailAddress) {
        addDisposable(
                userInteractor.sendResetPassword(emailAddress)
                        .subscribeWith(
                                new WorkerDisposableCompletableObserver(view, true) {

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // Shown only on completion; failures go to the worker
                                        // observer's base handling.
                                        view.showSnackbar(
                                                R.string.login_forgot_password_success
                                        );
                                    }

                                }
                        )
        );
    }
}
