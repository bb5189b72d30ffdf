/*
 * Event carrying a String payload, handed unchanged to the Event base class.
 */
package com.bratalin.shangyou.event;

import com.pelrelio.lib.sdk.event.Event;

public class StoreChangeEvent extends Event<String> {
    public StoreChangeEvent(String data) {
        super(data);
    }
}
