/*
 * Opens URLs and other URIs through Android intents. Every openUrl form ends in the callback
 * version. There, a new thread decides whether the URL is a document: first by the file extension
 * in its path, and otherwise by the Content-Type of a connection to it. The main thread then wraps
 * documents in an online document-viewer URL and passes the resulting Uri to a caller-supplied
 * action. If that action throws IllegalStateException, it falls back to a plain ACTION_VIEW
 * intent. A progress dialog stays up from subscription until the result or the error arrives.
 * Separate static helpers check whether any activity can handle a URI, open a geo query in the
 * maps app, and append URL-encoded query parameters.
 */
package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;

import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.FrameDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class OpenUriProvider {

    public static final String TAG = "OpenUriProvider";

    /**
     * Prefix for the online document viewer. The document URL is appended to it in encoded form.
     */
    protected static final String DOC_VIEWER_PRE_URL = "https://docs.google.com/viewerng/viewer?url=";

    /**
     * Context used by the instance form of openUrl.
     */
    private final Context appContext;
    /**
     * Built once in the constructor and reused by every instance openUrl call.
     */
    private final CustomTabsIntent customTabsIntent;

    public static final String
            HTTP = "http",
            HTTP_PREFIX = HTTP + "://";
    /**
     * Extra key, set to true on every Custom Tabs intent this class builds.
     */
    protected static final String ARG_TINT = "tint";

    public OpenUriProvider(Context appContext) {
        this.appContext = appContext;
        customTabsIntent = initCustomTabsIntent(initCustomTabsIntentBuilder());
    }

    public void openUrl(String url) {
        openUrl(appContext, customTabsIntent, url);
    }

    /**
     * Builds a fresh Custom Tabs intent on each call rather than reusing one.
     */
    public static void openUrl(Context context, String url) {
        CustomTabsIntent customTabsIntent = initCustomTabsIntent(initCustomTabsIntentBuilder());

        openUrl(context, customTabsIntent, url);
    }

    /**
     * Adapts the Custom Tabs intent to the callback form, so the resolved Uri is launched in a
     * custom tab.
     */
    private static void openUrl(final Context context, final CustomTabsIntent customTabsIntent,
                                String url) {

        openUrl(context, url, new OnAsyncSetter<Uri>() {
            @Override
            public void onObjectResult(Uri object) {
                customTabsIntent.launchUrl(context, object);
            }
        });
    }

    /**
     * Returns at once, and the work finishes asynchronously. The URL must be absolute for the
     * Content-Type check to work, because new URL rejects relative strings, and that failure is
     * treated as "not a document".
     */
    public static void openUrl(final Context context, final String url,
                               final OnAsyncSetter<Uri> openActionSetter) {

        FrameApp frameApp = FrameApp.getInstance();
        // Created before subscribing. It is shown in onStart and dismissed in onSuccess or
        // onError, whichever comes first.
        final FrameDialog progressDialog = frameApp.getDialogManager().createProgressDialog();

        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                Logger.d(TAG, "subscribe() called with: emitter = [" + emitter + "]");

                boolean isDocument = false;
                String path = Uri.parse(url).getPath();
                // The whole path must match, and the check is case-sensitive. "/files/a.docx"
                // matches because of docx?, while "/files/a.PDF" falls through to the network
                // check. getPath leaves out the query, so "/a.pdf?dl=1" still matches.
                if (path != null && path.matches(".*\\.(pdf|docx?|xlsx?|txt)")) {
                    isDocument = true;
                } else {
                    try {
                        URL uri = new URL(url);
                        // getContentType makes the connection and reads the response headers. This
                        // network I/O runs on the new thread chosen by subscribeOn.
                        URLConnection connection = uri.openConnection();
                        String mime;
                        try {
                            mime = connection.getContentType();
                        } finally {
                            if (connection instanceof HttpURLConnection) {
                                ((HttpURLConnection) connection).disconnect();
                            }
                        }

                        if (TextUtilsFrame.isNotEmpty(mime)) {
                            // contains() also accepts values with parameters, such as "text/plain;
                            // charset=utf-8". The openxmlformats prefix covers the modern Word and
                            // Excel types.
                            if (mime.contains("application/pdf")
                                    || mime.contains("application/vnd.openxmlformats")
                                    || mime.contains("text/plain")) {
                                isDocument = true;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed URL or a network error is logged and counts as "not a
                        // document". The emitter still succeeds, so these failures never reach
                        // onError.
                        Logger.e(TAG, "openUrl: ", e);
                    }
                }

                emitter.onSuccess(isDocument);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Boolean>() {
                    // onStart runs synchronously on the thread that calls openUrl, before the
                    // background work starts, so the dialog is shown from that thread.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(Boolean isDocument) {
                        Uri uri;
                        // Uri.encode escapes ':' and '/' as %3A and %2F, so the whole original URL
                        // travels as a single query value of the viewer prefix.
                        if (isDocument) {
                            // The original URL is encoded and appended after the viewer prefix.
                            uri = Uri.parse(DOC_VIEWER_PRE_URL + Uri.encode(url));
                        } else {
                            uri = Uri.parse(url);
                        }

                        Logger.d(TAG, "onSuccess() called with: isDocument = [" + isDocument + "]"
                                + " uri: " + uri.toString());
                        // The dialog is dismissed before the action runs, so it never stays over
                        // the opened page.
                        progressDialog.dismiss();
                        try {
                            openActionSetter.onObjectResult(uri);
                        } catch (IllegalStateException ise) {
                            BreadcrumbHelper.e(TAG, "openUrl launchUrl error", ise);
                            openActionView(context, url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors from the chain itself get here. The dialog is dismissed and
                        // nothing is opened.
                        BreadcrumbHelper.e(TAG, "onError: openUrl ", e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Sets the app's primary color on the toolbar, a back-arrow close icon, and the page title
     * display.
     */
    private static CustomTabsIntent.Builder initCustomTabsIntentBuilder() {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(ResourceHelper.getColorIntById(R.color.color_primary))
                .setCloseButtonIcon(ResourceHelper.getBitmap(R.drawable.ic_arrow_back))
                .setShowTitle(true);
    }

    @SuppressWarnings("SameParameterValue")
    private static CustomTabsIntent initCustomTabsIntent(CustomTabsIntent.Builder builder) {
        CustomTabsIntent customTabsIntent = builder.build();
        // NEW_TASK is added so that launchUrl also works with the application context, which is
        // not an Activity.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.intent.putExtra(ARG_TINT, true);

        return customTabsIntent;
    }

    /**
     * Returns true when at least one activity resolves an ACTION_VIEW intent for the parsed URI.
     * Flags 0 means the lookup is not limited to default-category matches.
     */
    public static boolean isUriAvailable(String uri) {
        PackageManager packageManager = FrameApp.getInstance().getPackageManager();
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        return packageManager.resolveActivity(it, 0) != null;
    }

    /**
     * @param uri              - preferred url
     * @param fallbackUriValue - url if preferred url is not found
     * @return preferred uri or fallback uri
     */
    public static String checkUri(String uri, String fallbackUriValue) {
        // The fallback is returned without checking it, so it may also be unresolvable.
        if (!isUriAvailable(uri)) {
            uri = fallbackUriValue;
        }
        return uri;
    }

    public static void openActionView(Context context, String uri) {
        openActionView(context, Uri.parse(uri));
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
     * If no app handles the URI, startActivity throws ActivityNotFoundException.
     */
    public static void openActionView(Context context, Uri uri) {
        Logger.d(TAG, "openActionView() called with: context = [" + context + "], uri = ["
                + uri + "]");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a geo query with an optional label. For example, lat "52.1", lon "4.3" and name
     * "Cafe" give "geo:0,0?q=52.1,4.3(Cafe)". None of the parts is encoded.
     */
    public static void openGoogleMaps(Context context, String lat, String lon, @Nullable String name) {
        StringBuilder uri = new StringBuilder()
                .append("geo:0,0?q=")
                .append(lat).append(",").append(lon);

        if (name != null) {
            uri.append("(").append(name).append(")");
        }
        Uri gmmIntentUri = Uri.parse(uri.toString());

        // Create a Uri from an intent string. Use the result to create an Intent.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        context.startActivity(mapIntent);
    }

    /**
     * A null map returns baseUrl unchanged. Before each entry the builder is checked for a '?', so
     * the first added pair gets '?' unless baseUrl already has a query, and the rest get '&'.
     * URLEncoder turns a space into '+'. For example, base "a/b" with x="1 2" gives "a/b?x=1+2".
     * Pairs follow the map's iteration order.
     */
    public static <F, S> String addQueriesToUrl(String baseUrl, Map<F, S> queries) {
        if (queries == null) {
            return baseUrl;
        }
        StringBuilder url = new StringBuilder(baseUrl);

        for (Map.Entry<F, S> entry : queries.entrySet()) {
            try {
                String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
                String value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");

                if (!url.toString().contains("?")) {
                    url.append("?")
                            .append(key).append("=").append(value);
                } else {
                    url.append("&")
                            .append(key).append("=").append(value);
                }

            } catch (UnsupportedEncodingException e) {
                BreadcrumbHelper.e(TAG, "addQueriesToUrl: ", e);
            }
        }
        return url.toString();
    }
}
