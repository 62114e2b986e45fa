/*
 * Presenter for post creation: it opens the image picker for camera or library, uploads the picked
 * image to Filestack, applies resize and compress transforms, and returns the resulting URL to the
 * view through setPhotoUrl. createPost sends the caption and URL through the wall interactor,
 * broadcasts the new post as InsertPostItemEvent and closes the screen with
 * view.onNavigationClick. Both requests are registered with addDisposable and observed by
 * WorkerDisposableSingleObserver with the view.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.net.Uri;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.utils.FileStackUtil;
import com.filestack.StorageOptions;
import com.filestack.transforms.ImageTransformTask;
import com.filestack.transforms.tasks.CompressTask;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.PermissionHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;
import com.drarerex.imagepicker.PickerBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PostCreateToolbarFragmentPresenterImpl extends BaseToolbarFragmentPresenterImpl<PostCreateToolbarView> implements
        PostCreateToolbarPresenter {

    private WallInteractor wallInteractor;

    /**
     * The picker calls this with each chosen image, and each one starts its own upload. The last
     * upload to finish sets the view's URL.
     */
    private PickerBuilder.OnImageReceivedListener onImageReceivedListener = imageUri -> {
        Logger.d(TAG, "onImageReceived() called with: imageUri = [" + imageUri + "]");
        uploadFileToFileStack(imageUri);
    };

    private PickerBuilder.OnPermissionRefusedListener onPermissionRefusedListener = new PickerBuilder.OnPermissionRefusedListener() {
        @Override
        public void onPermissionRefused() {
            Logger.d(TAG, "onPermissionRefused() called");
            // Runs when the picker reports a refused permission and opens PermissionHelper's
            // settings dialog on the current activity.
            PermissionHelper.showSettingsDialog(view.getBaseActivity());
        }
    };

    public PostCreateToolbarFragmentPresenterImpl(WallInteractor wallInteractor) {
        this.wallInteractor = wallInteractor;
    }

    @Override
    public void takePhoto() {
        Logger.d(TAG, "takePhoto() called");
        // 1 = camera
        startPickerBuilder(1);
    }

    @Override
    public void chooseFromLibrary() {
        Logger.d(TAG, "chooseFromLibrary() called");
        // 0 = library
        startPickerBuilder(0);
    }

    private void startPickerBuilder(int type) {
        Logger.d(TAG, "startPickerBuilder() called with: type = [" + type + "]");

        // A new picker is started on the view's activity for each request, and both listener
        // fields are shared across calls.
        new PickerBuilder(view.getBaseActivity(), type)
                .setOnImageReceivedListener(onImageReceivedListener)
                .setCropScreenColor(R.color.color_accent)
                .setOnPermissionRefusedListener(onPermissionRefusedListener)
                .start();
    }

    /**
     * Create a post.
     */
    @Override
    public void createPost(long eventId, long componentId, String caption, String photoUrl) {

        addDisposable(wallInteractor.createPost(eventId, componentId, caption, photoUrl)
                .subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {
                    @Override
                    public void onSuccess(Post s) {
                        super.onSuccess(s);
                        // The new post is broadcast so the wall can insert it. The screen closes
                        // only on success, so after an error the typed caption stays.
                        eventBusManager.post(new InsertPostItemEvent(s));
                        view.onNavigationClick();
                    }
                }));
    }

    /**
     * Upload a file to FileStack and get an URL
     *
     * @param uri uri to file
     */
    private void uploadFileToFileStack(Uri uri) {
        // A Filestack client is built for each upload, using the API key from string resources.
        FileStackUtil fileStackUtil = new FileStackUtil(
                ResourceHelper.getStringById(R.string.filestack_api_key));

        // The file name comes from the URI, and the MIME type is image/jpeg for every pick. The
        // upload is subscribed on a new thread.
        this.addDisposable(fileStackUtil.uploadFile(uri.getPath(), new StorageOptions.Builder().filename(
                fileStackUtil.extractFileNameFromUri(uri))
                .mimeType("image/jpeg")
                .build())
                .subscribeOn(Schedulers.newThread())

                .flatMap(fileLink -> {
                    // The resize task is applied first and the compress task second, to the link
                    // of the uploaded file.
                    List<ImageTransformTask> transforms = new ArrayList<>(2);
                    transforms.add(fileStackUtil.getStandardResizeTask());
                    transforms.add(new CompressTask());
                    return fileStackUtil.transformFileLink(fileLink,
                            transforms.toArray(new ImageTransformTask[transforms.size()]));
                })

                .map(fileLink -> fileStackUtil.buildUrlFromHandle(fileLink.getHandle()))
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeWith(new WorkerDisposableSingleObserver<String>(view, true) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        view.setPhotoUrl(s);
                    }
                }));
    }
}
