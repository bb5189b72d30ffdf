/*
 * Payload-free marker object with only a no-argument constructor; subscribers match on its type.
 */
package com.bratalin.shangyou.event;

public class LogOutEvent {
    public LogOutEvent() {
    }
}
