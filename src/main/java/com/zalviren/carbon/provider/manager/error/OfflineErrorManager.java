package com.zalviren.carbon.provider.manager.error;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Tells the errors of a request that could not reach the backend, after which the interactors fall
 * back to what Realm holds.
 */
public class OfflineErrorManager {

    private OfflineErrorManager() {
    }

    /**
     * @return true when the error, or one of its causes, means the device is offline or the backend
     * is unreachable
     */
    public static boolean checkIfOfflineError(Throwable throwable) {
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            if (cause instanceof NoConnectionException
                    || cause instanceof UnknownHostException
                    || cause instanceof ConnectException
                    || cause instanceof SocketTimeoutException) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }
}
