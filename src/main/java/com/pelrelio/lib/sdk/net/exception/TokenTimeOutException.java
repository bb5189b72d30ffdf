/*
 * Not a ShowInfoException; the callbacks convert it into TokenOutEvent.
 */
package com.pelrelio.lib.sdk.net.exception;

/**
 * 登陆超时
 */

public class TokenTimeOutException extends Exception {
    public TokenTimeOutException() {
        super("登录超时");
    }
}
