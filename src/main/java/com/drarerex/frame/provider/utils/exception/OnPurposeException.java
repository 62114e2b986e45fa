package com.drarerex.frame.provider.utils.exception;

/**
 * An error raised on purpose to end a chain with a message meant for the user, optionally with a
 * title and the object it is about.
 */
public class OnPurposeException extends RuntimeException {

    private String title;
    private Object object;

    public OnPurposeException(String message) {
        super(message);
    }

    public OnPurposeException(String title, String message, Object object) {
        super(message);
        this.title = title;
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }
}
