package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Thrown when a response body fails the base response check; carries the response code.
 */
public class ResponseException extends IOException {

    private final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
