package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Paging part of a list response. nextUrl is what to append to the list path for the next page
 * (e.g. "?page=2"); it is empty or missing on the last page.
 */
public class PageData {

    @SerializedName("next_url")
    private String nextUrl;

    public String getNextUrl() {
        return nextUrl;
    }
}
