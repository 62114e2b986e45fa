package com.zalviren.carbon.model.base;

/**
 * Items shown as a named picture that opens a url (items and properties).
 */
public interface CommonItemCallback {
    String getName();

    String getPictureUrl();

    String getUrl();

    /**
     * "inApp" opens the url in the app's browser; anything else opens it outside.
     */
    String getWebPlatform();
}
