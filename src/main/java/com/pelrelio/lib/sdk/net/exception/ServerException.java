/*
 * Carries the envelope's info text for non-timeout failure statuses.
 */
package com.pelrelio.lib.sdk.net.exception;

/**
 * 服务器异常
 */

public class ServerException extends ShowInfoException {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }
}
