package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Thrown by a request made while the device is offline. An IOException, so it travels through
 * OkHttp's interceptor chain to the caller.
 */
public class NoConnectionException extends IOException {

    public NoConnectionException(String message) {
        super(message);
    }
}
