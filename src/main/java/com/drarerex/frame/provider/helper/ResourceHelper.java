/*
 * Gives static access to app resources through the application instance returned by
 * FrameApp.getInstance(), so callers need no Context of their own. Most getters are one-line
 * lookups on Resources or ContextCompat; getBitmap is the one with logic, choosing how to turn a
 * drawable resource into a Bitmap by the drawable's runtime type. The protected context and
 * package accessors are also used by sibling helpers such as AppInfoHelper.
 */
package com.drarerex.frame.provider.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.drarerex.frame.core.FrameApp;

public class ResourceHelper {

    protected static Context getContext() {
        // Every lookup in this class resolves against the application context, so values follow
        // the application's configuration rather than any activity's theme.
        return FrameApp.getInstance();
    }

    public static Resources getResources() {
        return getResources(getContext());
    }

    protected static Resources getResources(Context context) {
        return context.getResources();
    }

    public static String getPackageName() {
        return getPackageName(FrameApp.getInstance());
    }

    protected static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static CharSequence getCharSequenceById(@StringRes int resourceId) {
        return getResources().getText(resourceId);
    }

    public static String getStringById(@StringRes int resourceId) {
        return getResources().getString(resourceId);
    }

    /**
     * formatArgs are applied to the resource string as in String.format.
     */
    public static String getStringById(@StringRes int resourceId, Object... formatArgs) {
        return getResources().getString(resourceId, formatArgs);
    }

    public static int getIntegerById(@IntegerRes int resourceId) {
        return getResources().getInteger(resourceId);
    }

    public static boolean getBooleanById(@BoolRes int resourceId) {
        return getResources().getBoolean(resourceId);
    }

    public static Drawable getDrawable(@DrawableRes int resourceId) {
        return ContextCompat.getDrawable(getContext(), resourceId);
    }

    public static Bitmap getBitmap(@DrawableRes int resourceId) {
        Drawable drawable = getDrawable(resourceId);
        // A bitmap drawable is decoded again from the resource id rather than taken from the
        // drawable, so the caller gets a new Bitmap.
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(getResources(), resourceId);
        } else if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        } else {
            // Other drawable types, for example shape or layer-list drawables, are rejected with
            // IllegalArgumentException.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // The vector is drawn at its intrinsic size in ARGB_8888; setBounds must cover the canvas,
        // or the zero bounds of a freshly loaded drawable would draw nothing.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    @DrawableRes
    public static int getDrawableResByString(String str) {
        // Resolves a drawable by its resource name in this package; Resources.getIdentifier
        // returns 0 when no such name exists, so callers should check for 0.
        return getResources().getIdentifier(str, "drawable", getPackageName());
    }

    public static String[] getStringArrayById(@ArrayRes int resourceId) {
        return getResources().getStringArray(resourceId);
    }

    /**
     * The quantity selects the plural form, e.g. "one" versus "other" in English; without
     * formatArgs any placeholders in the chosen string stay unformatted.
     */
    public static String getQuantityString(@PluralsRes int id, int quantity) {
        return getResources().getQuantityString(id, quantity);
    }

    public static String getQuantityString(@PluralsRes int id, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(id, quantity, formatArgs);
    }

    @ColorInt
    public static int getColorIntById(@ColorRes int resourceId) {
        return ContextCompat.getColor(FrameApp.getInstance(), resourceId);
    }

    public static String getColorByIdAsString(int resourceId) {
        return getResources().getString(resourceId);
    }

    public static int getDimensionPixelSizeById(@DimenRes int resourceId) {
        // Rounded to a whole pixel count, unlike getDimensionById, which returns the exact float
        // pixel value.
        return getResources().getDimensionPixelSize(resourceId);
    }

    public static float getDimensionById(@DimenRes int resourceId) {
        return getResources().getDimension(resourceId);
    }
}
