package com.zalviren.carbon.provider.utils;

import android.net.Uri;

import com.filestack.Client;
import com.filestack.Config;
import com.filestack.FileLink;
import com.filestack.StorageOptions;
import com.filestack.transforms.ImageTransform;
import com.filestack.transforms.ImageTransformTask;
import com.filestack.transforms.tasks.ResizeTask;

import io.reactivex.Single;

/**
 * Uploads pictures to Filestack and builds their URLs. The calls block, so they run on the thread
 * that subscribes.
 */
public class FileStackUtil {

    /**
     * Pictures are stored at most this wide.
     */
    public static final int STANDARD_WIDTH = 1080;

    private final Config config;
    private final Client client;

    public FileStackUtil(String apiKey) {
        config = new Config(apiKey);
        client = new Client(config);
    }

    public Single<FileLink> uploadFile(String path, StorageOptions storageOptions) {
        return Single.fromCallable(() -> client.upload(path, false, storageOptions));
    }

    /**
     * @return the stored result of the tasks, applied in order
     */
    public Single<FileLink> transformFileLink(FileLink fileLink, ImageTransformTask... tasks) {
        return Single.fromCallable(() -> {
            ImageTransform transform = fileLink.imageTransform();
            for (ImageTransformTask task : tasks) {
                transform.addTask(task);
            }
            return transform.store();
        });
    }

    public ImageTransformTask getStandardResizeTask() {
        return new ResizeTask.Builder()
                .width(STANDARD_WIDTH)
                .fit("max")
                .build();
    }

    public String extractFileNameFromUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    public String buildUrlFromHandle(String handle) {
        return new FileLink(config, handle).getUrl();
    }
}
