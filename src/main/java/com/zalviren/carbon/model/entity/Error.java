package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Error detail the backend sends inside a failed response.
 */
public class Error {

    @SerializedName("error_message")
    private String errorMessage;
    @SerializedName("error_type")
    private int errorType;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }
}
