/*
 * Returns the string form of a Uri, passed through java.net.URL when it parses; otherwise the
 * failure is logged and the plain Uri string is returned unchanged.
 */
package com.drarerex.frame.provider.helper;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

public class UriHelper {
    private static final String STAG = "UriHelper";

    public static String getUrlFromOnlineUri(Uri uri) {
        String imageUri = uri.toString();
        try {
            URL url = new URL(uri.toString());
            imageUri = url.toString();
        } catch (MalformedURLException e) {
            BreadcrumbHelper.e(STAG, "getUrlFromOnlineUri: ", e);
        }
        return imageUri;
    }
}
