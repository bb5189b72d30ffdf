/*
 * Base checked exception, carrying a message, for NetException, ParseException and
 * ServerException.
 */
package com.pelrelio.lib.sdk.net.exception;

public class ShowInfoException extends Exception {
    public ShowInfoException(String message) {
        super(message);
    }
}
