/*
 * Network failure message raised for SocketTimeoutException and ConnectException.
 */
package com.pelrelio.lib.sdk.net.exception;

/**
 * 网络错误
 */
public class NetException extends ShowInfoException {
    public NetException(String detailMessage) {
        super(detailMessage);
    }
}
