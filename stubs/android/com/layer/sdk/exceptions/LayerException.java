// Stand-in for the Layer SDK: an error reported to connection and authentication listeners.
package com.layer.sdk.exceptions;

public class LayerException extends RuntimeException {

    public LayerException(String message) {
        super(message);
    }
}
