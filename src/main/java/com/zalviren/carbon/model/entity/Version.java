package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Current app version on the store; a newer one than the installed app asks the user to update.
 */
public class Version {

    @SerializedName("current_android_version")
    private String currentAndroidVersion;
    @SerializedName("play_store_url")
    private String playStoreUrl;

    public String getCurrentAndroidVersion() {
        return currentAndroidVersion;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
