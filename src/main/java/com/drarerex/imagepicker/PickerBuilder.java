/*
 * Asks for the one runtime permission the chosen source needs, then opens the camera or the
 * gallery from a headless PickerFragment added to the activity, and hands the result back as a
 * file Uri of a copy in the app's cache directory. PickerBuilder only gathers settings through
 * chained setters and starts the permission check. PickerFragment receives the type and image
 * listener by direct field assignment, launches the picker from its own onCreate, writes the file,
 * calls the listener and then removes itself. start() must come after the setters, because
 * openPicker copies the fields at the moment permission is granted.
 */
package com.drarerex.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarerex.frame.provider.helper.Logger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Lets the user take a photo (type 1) or pick an image from the gallery (type 0). After the
 * permission is granted (Dexter), the camera or gallery is opened from a small headless fragment
 * of the activity; the image is copied to a JPEG file in the app's cache and its file Uri is
 * passed to the OnImageReceivedListener. A permission refused for good calls the
 * OnPermissionRefusedListener.
 */
public class PickerBuilder {

    /**
     * Values for type; start, onCreate and onActivityResult each test only for SELECT_FROM_CAMERA,
     * so any other int, not just 0, takes the gallery path.
     */
    public static final int SELECT_FROM_GALLERY = 0;
    public static final int SELECT_FROM_CAMERA = 1;

    /**
     * Used both as the log tag and as the tag under which PickerFragment is added to the fragment
     * manager.
     */
    private static final String TAG = "PickerBuilder";

    public interface OnImageReceivedListener {
        void onImageReceived(Uri imageUri);
    }

    public interface OnPermissionRefusedListener {
        void onPermissionRefused();
    }

    private final Activity activity;
    private final int type;
    /**
     * May stay null; a null image listener reaches PickerFragment, which then removes itself in
     * onCreate without opening anything.
     */
    private OnImageReceivedListener onImageReceivedListener;
    private OnPermissionRefusedListener onPermissionRefusedListener;
    /**
     * Colour for a crop screen; this build has no crop step, so it is only kept.
     */
    @ColorRes
    private int cropScreenColor;

    public PickerBuilder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public PickerBuilder setOnImageReceivedListener(OnImageReceivedListener onImageReceivedListener) {
        this.onImageReceivedListener = onImageReceivedListener;
        return this;
    }

    public PickerBuilder setOnPermissionRefusedListener(OnPermissionRefusedListener onPermissionRefusedListener) {
        this.onPermissionRefusedListener = onPermissionRefusedListener;
        return this;
    }

    public PickerBuilder setCropScreenColor(@ColorRes int cropScreenColor) {
        this.cropScreenColor = cropScreenColor;
        return this;
    }

    public void start() {
        // For example, type 1 asks only for CAMERA and type 0 only for READ_EXTERNAL_STORAGE.
        String permission = type == SELECT_FROM_CAMERA ? Manifest.permission.CAMERA
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // onSameThread has Dexter deliver the listener callbacks on the thread that called check.
        Dexter.withActivity(activity)
                .withPermissions(permission)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openPicker();
                        } else if (report.isAnyPermissionPermanentlyDenied() && onPermissionRefusedListener != null) {
                            onPermissionRefusedListener.onPermissionRefused();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The rationale step is skipped by continuing at once, so the system
                        // dialog shows with no extra explanation first.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    private void openPicker() {
        // Adding the fragment needs the support fragment manager of a FragmentActivity, and a
        // finishing activity would not show the picker, so both cases are logged and dropped.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            Logger.e(TAG, "openPicker: needs a live FragmentActivity, got " + activity);
            return;
        }
        PickerFragment fragment = new PickerFragment();
        // Set directly rather than through an arguments Bundle, so these values exist only in this
        // instance and are lost if the system recreates the fragment, which onCreate checks for.
        fragment.type = type;
        fragment.onImageReceivedListener = onImageReceivedListener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Opens the camera or the gallery, receives the result and removes itself.
     */
    public static class PickerFragment extends Fragment {

        /**
         * Matched in onActivityResult; a result with any other code is still passed to super and
         * still ends with the fragment removing itself.
         */
        private static final int REQUEST_CODE = 7001;

        private int type;
        private OnImageReceivedListener onImageReceivedListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (onImageReceivedListener == null) {
                // made again by the system without its listener: nothing to deliver to
                removeSelf();
                return;
            }
            // The camera intent carries no output Uri, so the camera app returns a small Bitmap in
            // the "data" extra; the gallery intent is ACTION_GET_CONTENT limited to image MIME
            // types.
            Intent intent = type == SELECT_FROM_CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled result, a foreign request code or a null intent skips delivery, but the
            // removal below still runs.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                try {
                    File file = new File(getActivity().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                    if (type == SELECT_FROM_CAMERA) {
                        // A missing "data" extra gives a null bitmap, and the NullPointerException
                        // from compress is caught below as a RuntimeException.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = new FileOutputStream(file)) {
                            // JPEG at quality 90 on the 0 to 100 scale.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                    } else {
                        // Bytes are copied unchanged from the content Uri, so the file holds
                        // whatever format the provider serves, whatever its .jpg name.
                        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at end of stream; each chunk is written with its
                            // real length, so a 20000-byte image is written as 8192, 8192 and
                            // 3616.
                            for (int read; (read = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                    // Runs only after try-with-resources has closed the streams, so the file is
                    // complete when the listener sees it.
                    onImageReceivedListener.onImageReceived(Uri.fromFile(file));
                } catch (IOException | RuntimeException e) {
                    // IO failures and runtime failures such as a null stream or a detached
                    // activity are logged only; the listener is not called.
                    Logger.e(TAG, "onActivityResult: can not read the image", e);
                }
            }
            // Runs after every result, delivered or not, so the fragment never outlives one pick.
            removeSelf();
        }

        private void removeSelf() {
            // The manager is null once the fragment is detached; commitAllowingStateLoss lets the
            // removal go through even after the activity has saved its state.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
