/*
 * A data-free event whose meaning comes only from its type.
 */
package com.pelrelio.lib.sdk.event;

public class TokenOutEvent {
    public TokenOutEvent() {
        super();
    }
}
