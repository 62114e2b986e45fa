package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Thrown for a response without content (HTTP 204); carries the HTTP code.
 */
public class NoContentException extends IOException {

    private final int code;

    public NoContentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
