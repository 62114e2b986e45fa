package com.zalviren.carbon.model.entity;

/**
 * Something that opens a url, in the app's browser when the web platform is "inApp".
 */
public interface OpenUrlItem {
    String getUrl();

    String getWebPlatform();
}
