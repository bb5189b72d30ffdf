/*
 * Raised when a response body is empty, malformed or unparsable.
 */
package com.pelrelio.lib.sdk.net.exception;

/**
 * 数据解析错误
 */

public class ParseException extends ShowInfoException {
    public ParseException(String detailMessage) {
        super(detailMessage);
    }
}
