/*
 * Starts Android share and calendar activities. Text goes out as a plain ACTION_SEND. Files go out
 * through a FileProvider content URI whose MIME type comes from the content resolver, with read
 * permission granted to the receiving app. Images are first written as PNG into the app cache and
 * then shared like any other file.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;

import com.drarerex.frame.core.FrameApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {
    private static final String TAG = "ShareHelper";

    public static void shareText(String text) {
        shareText(FrameApp.getInstance(), text);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, and the no-context overload relies on this.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void shareImageWithText(Activity context, String text, Bitmap image) {
        try {
            File imagesFolder = new File(context.getCacheDir(), "images");
            if (!imagesFolder.exists()) {
                boolean isCreated = imagesFolder.mkdirs();
                Logger.d(TAG, "shareImageWithText: isCreated: " + String.valueOf(isCreated));
            }

            // Every call writes to the same file name, replacing any earlier shared image.
            String imagePath = imagesFolder + "/image.png";
            FileOutputStream stream = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            Intent intent = getIntentBuilderForFile(context, imagePath).setText(text).getIntent();
            share(context, intent);
        } catch (IOException e) {
            Logger.e(TAG, "shareImageWithText: ", e);
        }
    }

    public static void share(Activity context, String filePath) {
        Intent intent = getIntentBuilderForFile(context, filePath).getIntent();
        share(context, intent);
    }

    private static void share(Activity context, Intent intent) {
        // Lets the chosen app read the content URI; without it the receiver could not open the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static ShareCompat.IntentBuilder getIntentBuilderForFile(Activity context, String filePath) {
        Uri uri = getFileUri(context, filePath);

        return getIntentBuilderForFile(context, uri);
    }

    private static ShareCompat.IntentBuilder getIntentBuilderForFile(Activity context, Uri uri) {
        // The MIME type comes from the provider, derived from the file extension, e.g. image/png
        // for the cached image.
        String type = context.getContentResolver().getType(uri);
        ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(context).setType(type).setStream(uri);
        return shareIntentBuilder;
    }

    private static Uri getFileUri(Activity context, String filePath) {
        File imagePath = new File(filePath);
        // The authority is the package name plus ".file_provider". It must match a FileProvider
        // declared in the manifest with a path covering the file, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()
                + ".file_provider", imagePath);
    }

    public static void exportToCalendar(Activity context, String title, String description, String eventLocation, String eventTimezone, long beginTime, long endTime, String email, int availability, boolean allDay) {
        // Opens the calendar app's event editor prefilled rather than inserting an event directly,
        // so the user still confirms the save. The begin and end times are epoch milliseconds, as
        // CalendarContract expects.
        context.startActivity(new Intent(Intent.ACTION_EDIT).setData(CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE, title).putExtra(CalendarContract.Events.DESCRIPTION, description).putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation).putExtra(CalendarContract.Events.EVENT_TIMEZONE, eventTimezone).putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime).putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime).putExtra(CalendarContract.Events.AVAILABILITY, availability).putExtra(Intent.EXTRA_EMAIL, email).putExtra(CalendarContract.Events.ALL_DAY, allDay));
    }
}
