/*
 * Fills the add-account list with a fixed set of types and saves new accounts through the account
 * interactor. attachView creates the Firebase interactor from the view's activity, then the
 * Facebook interactor on top of it, then pushes the list. Both login flows end in addAccount, with
 * a type id and a detail built by AccountHelper, and addAccount shows a progress dialog while the
 * save runs. Each subscription is registered through addDisposable. Activity results that carry
 * the Facebook login request code are handed to that interactor's callback manager.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import android.content.Intent;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.FacebookUser;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractor;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.facebook.internal.CallbackManagerImpl;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.FrameDialog;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class AccountAddPresenterImpl extends BaseListFragmentPresenterImpl<Account, AccountAddView> implements AccountAddPresenter {
    /**
     * Used to authenticate user by Facebook.
     */
    protected FacebookAuthInteractor facebookAuthInteractor;
    /**
     * Used to authenticate user by Google.
     */
    protected FirebaseAuthInteractor firebaseAuthInteractor;

    /**
     * Saves new accounts; set once in the constructor.
     */
    private AccountInteractor accountInteractor;
    /**
     * Login source used only by retrieveFromLinkedIn.
     */
    private final LinkedInAuthInteractor linkedInAuthInteractor;

    public AccountAddPresenterImpl(AccountInteractor accountInteractor,
                                   LinkedInAuthInteractor linkedInAuthInteractor) {
        this.accountInteractor = accountInteractor;
        this.linkedInAuthInteractor = linkedInAuthInteractor;
    }

    /**
     * Order matters here: the Facebook interactor is built from the Firebase one, so Google setup
     * must run first, and both need the view set by super.attachView.
     */
    @Override
    public void attachView(AccountAddView view, CompositeDisposable disposable) {
        super.attachView(view, disposable);
        setUpGoogleClient();
        setUpFacebookClient();

        setupAccountList();
    }

    private void setUpGoogleClient() {
        // Uses the attached view's activity, so it can only run after super.attachView.
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getSelf().getBaseActivity());
    }

    private void setUpFacebookClient() {
        facebookAuthInteractor = new FacebookAuthInteractorImpl(firebaseAuthInteractor);
    }

    /**
     * List order is display order, while the id decides the dialog and validation; for example,
     * email has id 5 but is shown sixth.
     */
    private void setupAccountList() {
        ArrayList<Account> accounts = new ArrayList<>();
        accounts.add(new Account(1, "Facebook"));
        accounts.add(new Account(2, "Twitter"));
        accounts.add(new Account(3, "Instagram"));
        accounts.add(new Account(6, "Snapchat"));
        accounts.add(new Account(7, "LinkedIn"));
        accounts.add(new Account(5, ResourceHelper.getStringById(R.string.account_email)));
        accounts.add(new Account(8, ResourceHelper.getStringById(R.string.account_phone)));
        accounts.add(new Account(10, ResourceHelper.getStringById(R.string.account_website)));
        accounts.add(new Account(16, "YouTube"));
        accounts.add(new Account(9, "Skype"));
        accounts.add(new Account(13, "Swarm"));
        accounts.add(new Account(11, "Pinterest"));
        accounts.add(new Account(12, "Vine"));
        accounts.add(new Account(14, "Periscope"));

        view.fillItemList(accounts);
    }

    @Override
    public void addAccount(int typeId, String detail) {
        Logger.d(TAG, "addAccount() called with: typeId = [" + typeId + "], detail = [" + detail + "]");

        // Created before subscribing so that onStart can show it and both onComplete and onError
        // can dismiss it.
        final FrameDialog progressDialog = CarbonApp.getInstance().getDialogManager().createProgressDialog();
        // The result is turned into a Completable, so only success or failure matters and any
        // returned value is dropped.
        addDisposable(accountInteractor.addAccount(new Account(typeId, detail)).toCompletable()
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                }));
    }

    @Override
    public void retrieveFromFacebook() {
        Logger.d(TAG, "retrieveFromFacebook() called");

        // Login is started from the fragment, and its result comes back through onActivityResult
        // below.
        addDisposable(facebookAuthInteractor.loginInternal(view.getSelf())
                .subscribeWith(new WorkerDisposableSingleObserver<FacebookUser>(view, true, false) {
                    @Override
                    public void onSuccess(FacebookUser facebookUser) {
                        super.onSuccess(facebookUser);
                        String uid = facebookUser.getUid();
                        Logger.d(TAG, "onSuccess: user uid: " + uid);
                        // The uid goes through the same getRealDetail conversion for type 1 as
                        // manual entry does, then it is saved.
                        addAccount(1, AccountHelper.getRealDetail(uid, 1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSnackbarError(R.string.login_linkedin_fail);
                    }
                }));
    }

    @Override
    public void retrieveFromLinkedIn() {
        addDisposable(linkedInAuthInteractor.login()
                .subscribeWith(new WorkerDisposableSingleObserver<LinkedInUser>(view, true) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Switches the view to its content state as soon as the login starts.
                        view.onContentState();
                    }

                    @Override
                    public void onSuccess(LinkedInUser linkedInUser) {
                        super.onSuccess(linkedInUser);
                        // The public profile URL becomes the detail for type 7.
                        addAccount(7, AccountHelper.getRealDetail(linkedInUser.getPublicProfileUrl(), 7));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSnackbarError(R.string.login_linkedin_fail);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        /* Facebook. */
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            facebookAuthInteractor.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
