package com.drarerex.frame.provider.helper;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rotates by an angle in degrees, expressed through an EXIF orientation.
 */
public class GlideRotateTransformation extends BitmapTransformation {
    private int orientation;

    public GlideRotateTransformation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the bitmap keeps its size apart from the
        // rotation.
        return TransformationUtils.rotateImageExif(pool, toTransform, getExifOrientationDegrees(orientation));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Orientation is part of the key so that each rotation is cached separately.
        String key = "rotate" + orientation;
        messageDigest.update(key.getBytes());
    }

    /**
     * Maps a rotation in degrees to the EXIF orientation value passed to rotateImageExif.
     *
     * @param orientation the rotation in degrees
     * @return the EXIF orientation value, 1 (normal) for unsupported rotations.
     */
    private int getExifOrientationDegrees(int orientation) {
        int rotationDegrees;
        // Only -90, 90 and 180 rotate. Values such as 270 or -180 fall through to 1, meaning no
        // rotation.
        switch (orientation) {
            case -90:
                //Rotate 90° CCW
                rotationDegrees = 8;
                break;
            case 90:
                //Rotate 90° CW
                rotationDegrees = 6;
                break;
            case 180:
                //Rotate 180°
                rotationDegrees = 3;
                break;
            default:
                // EXIF orientation for normal is 1
                rotationDegrees = 1;
        }
        return rotationDegrees;
    }
}
