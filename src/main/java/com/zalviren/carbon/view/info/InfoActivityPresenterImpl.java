/*
 * Loads the session user when the view is attached and, on success or failure, has the view fill
 * its fields, wire its inputs and show its content. It then builds the Firebase interactor and
 * after it the Facebook interactor, which takes the Firebase one, so that order must stay. Every
 * photo action ends by handing a URL to view.setPhotoUrl: camera or gallery picks are uploaded to
 * Filestack, resized and compressed; Facebook supplies the login picture; LinkedIn supplies a
 * retrieved photo. The two save paths copy the six form values onto the session user; the bio path
 * stores it locally, while the update path sends it to the server, stores the reply and reloads
 * the session. Every subscription is added through addDisposable.
 */
package com.zalviren.carbon.view.info;

import android.content.Intent;
import android.net.Uri;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.FacebookUser;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractor;
import com.zalviren.carbon.provider.manager.facebook.FacebookAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.utils.FileStackUtil;
import com.facebook.internal.CallbackManagerImpl;
import com.filestack.StorageOptions;
import com.filestack.transforms.ImageTransformTask;
import com.filestack.transforms.tasks.CompressTask;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.PermissionHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenterImpl;
import com.drarerex.imagepicker.PickerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoActivityPresenterImpl extends BaseToolbarActivityPresenterImpl<InfoActivityView>
        implements InfoActivityPresenter {

    private SessionManager sessionManager;
    private UserInteractor userInteractor;
    private LinkedInAuthInteractor linkedInAuthInteractor;
    /**
     * Set only in attachView, so retrieveFromFacebook and onActivityResult need the view attached
     * first.
     */
    protected FacebookAuthInteractor facebookAuthInteractor;
    /**
     * Also set only in attachView, and it must be set before the Facebook interactor is built from
     * it.
     */
    protected FirebaseAuthInteractor firebaseAuthInteractor;

    public InfoActivityPresenterImpl(SessionManager sessionManager,
                                     UserInteractor userInteractor,
                                     LinkedInAuthInteractor linkedInAuthInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.linkedInAuthInteractor = linkedInAuthInteractor;
    }

    @Override
    public void attachView(InfoActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        addDisposable(sessionManager.getUserAsync()
                .subscribeWith(new WorkerDisposableSingleObserver<User>(view, false, false) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        // Runs only after the stored user arrives, so the form stays unfilled and
                        // unwired until this callback.
                        prepareView(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A load failure still wires the inputs and shows content, with empty
                        // fields.
                        prepareView(null);
                    }
                }));
        // Google comes first because setUpFacebookClient reads the field this call sets.
        setUpGoogleClient();
        setUpFacebookClient();
    }

    private void setUpGoogleClient() {
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getActivity());
    }

    private void setUpFacebookClient() {
        facebookAuthInteractor = new FacebookAuthInteractorImpl(firebaseAuthInteractor);
    }

    private void prepareView(User user) {
        view.fillUserInfo(user);
        view.prepareInputFields();
        view.onContentState();
    }

    @Override
    public void takePhoto() {
        Logger.d(TAG, "takePhoto() called");
        // Passes 1 for this action and 0 for chooseFromLibrary; PickerBuilder interprets the
        // value.
        startPickerBuilder(1);
    }

    @Override
    public void chooseFromLibrary() {
        Logger.d(TAG, "chooseFromLibrary() called");
        startPickerBuilder(0);
    }

    private void startPickerBuilder(int type) {
        Logger.d(TAG, "startPickerBuilder() called with: type = [" + type + "]");
        new PickerBuilder(view.getActivity(), type)
                .setOnImageReceivedListener(onImageReceivedListener)
                .setCropScreenColor(R.color.color_accent)
                .setOnPermissionRefusedListener(onPermissionRefusedListener)
                .start();
    }

    /**
     * Kept in a field so each picker reuses the same listener; every received image starts a new
     * upload.
     */
    private PickerBuilder.OnImageReceivedListener onImageReceivedListener = imageUri -> {
        Logger.d(TAG, "onImageReceived() called with: imageUri = [" + imageUri + "]");
        uploadFileToFileStack(imageUri);
    };

    private PickerBuilder.OnPermissionRefusedListener onPermissionRefusedListener =
            new PickerBuilder.OnPermissionRefusedListener() {
                @Override
                public void onPermissionRefused() {
                    Logger.d(TAG, "onPermissionRefused() called");
                    // A refused permission leads the user to the settings dialog instead of
                    // retrying.
                    PermissionHelper.showSettingsDialog(view.getSelfActivity());
                }
            };

    private void uploadFileToFileStack(Uri imageUri) {
        // A new helper is made per upload, keyed by the API key string resource.
        FileStackUtil fileStackUtil = new FileStackUtil(ResourceHelper.getStringById(R.string.filestack_api_key));
        // The file is read by the URI's path and always labelled image/jpeg, whatever the picked
        // file's type. The work starts on a new thread.
        addDisposable(fileStackUtil.uploadFile(imageUri.getPath(),
                new StorageOptions.Builder()
                        .filename(fileStackUtil.extractFileNameFromUri(imageUri))
                        .mimeType("image/jpeg")
                        .build())
                .subscribeOn(Schedulers.newThread())
                .flatMap(fileLink -> {
                    // The transforms run in list order, the standard resize first and then the
                    // compression; the resulting link's handle is turned into a URL.
                    List<ImageTransformTask> imageTransformTasks = new ArrayList<>(2);
                    imageTransformTasks.add(fileStackUtil.getStandardResizeTask());
                    imageTransformTasks.add(new CompressTask());
                    return fileStackUtil.transformFileLink(fileLink,
                            imageTransformTasks.toArray(new ImageTransformTask[imageTransformTasks.size()]));
                })
                .map(fileLink -> fileStackUtil.buildUrlFromHandle(fileLink.getHandle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<String>(view, true) {
                    @Override
                    public void onSuccess(String photoUrl) {
                        super.onSuccess(photoUrl);
                        view.setPhotoUrl(photoUrl);
                    }
                }));
    }

    @Override
    public void retrieveFromFacebook() {
        Logger.d(TAG, "retrieveFromFacebook() called");
        // The login result reaches the Facebook callback manager only through onActivityResult
        // below, which the activity calls for results it does not handle.
        addDisposable(facebookAuthInteractor.loginInternal(view.getActivity())
                .subscribeWith(new WorkerDisposableSingleObserver<FacebookUser>(view, true) {
                    @Override
                    public void onSuccess(FacebookUser facebookUser) {
                        super.onSuccess(facebookUser);
                        view.setPhotoUrl(facebookUser.getPictureUrl());
                    }
                }));
    }

    @Override
    public void retrieveFromLinkedIn() {
        Logger.d(TAG, "retrieveFromLinkedIn() called");
        // andThen subscribes to retrievePhoto only after logout completes; if logout fails, no
        // photo is retrieved.
        addDisposable(linkedInAuthInteractor.logout(view.getSelfActivity())
                .andThen(linkedInAuthInteractor.retrievePhoto())
                .subscribeWith(new WorkerDisposableSingleObserver<String>(view, true) {
                    @Override
                    public void onSuccess(String url) {
                        super.onSuccess(url);
                        view.setPhotoUrl(url);
                    }
                }));
    }

    @Override
    public void executeGoingBio(String photoUrl,
                                String firstName,
                                String lastName,
                                String title,
                                String locationId,
                                String locationAddress) {
        Logger.d(TAG, "executeGoingBio() called with: photoUrl = [" + photoUrl + "], firstName = [" + firstName + "], lastName = [" + lastName + "], title = [" + title + "], locationId = [" + locationId + "], locationAddress = [" + locationAddress + "]");
        // The session user is changed and stored locally only, with no server call; on success the
        // view moves to the bio screen.
        addDisposable(
                sessionManager.getUserAsync()
                        .flatMap(user -> {
                            user.setPictureUrl(photoUrl);
                            user.setFirstName(firstName);
                            user.setLastName(lastName);
                            user.setInfo(title);
                            user.setPlaceId(locationId);
                            user.setPlaceAddress(locationAddress);
                            return sessionManager.setUserAsync(user);
                        })
                        .subscribeWith(new WorkerDisposableSingleObserver<User>(view, true) {
                            @Override
                            public void onSuccess(User user) {
                                super.onSuccess(user);
                                view.goToBio();
                            }
                        })
        );
    }

    @Override
    public void executeUpdate(String photoUrl,
                              String firstName,
                              String lastName,
                              String title,
                              String locationId,
                              String locationAddress) {
        Logger.d(TAG, "executeUpdate() called with: photoUrl = [" + photoUrl + "], firstName = [" + firstName + "], lastName = [" + lastName + "], title = [" + title + "], locationId = [" + locationId + "], locationAddress = [" + locationAddress + "]");
        // Runs in order: change the session user, send it to the server, store the user the server
        // returns, then reload the session. The view closes only after all steps finish, and an
        // error at any step skips the close.
        addDisposable(
                sessionManager.getUserAsync()
                        .flatMap(user -> {
                            user.setPictureUrl(photoUrl);
                            user.setFirstName(firstName);
                            user.setLastName(lastName);
                            user.setInfo(title);
                            user.setPlaceId(locationId);
                            user.setPlaceAddress(locationAddress);
                            return userInteractor.updateUser(user);
                        })
                        .flatMap(user -> sessionManager.setUserAsync(user))
                        .flatMapCompletable(user -> sessionManager.loadSession())
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                view.closeInfo();
                            }
                        })
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Only the Facebook login request code is handled; every other code is logged and ignored.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            facebookAuthInteractor.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
