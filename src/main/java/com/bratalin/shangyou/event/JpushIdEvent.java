/*
 * Payload-free marker posted by MyReceiver; JpushIdService handles it by attempting the binding.
 */
package com.bratalin.shangyou.event;

public class JpushIdEvent {
    public JpushIdEvent() {
    }
}
