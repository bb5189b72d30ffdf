/*
 * Event carrying an Integer payload, handed unchanged to the Event base class.
 */
package com.bratalin.shangyou.event;

import com.pelrelio.lib.sdk.event.Event;

public class RefreshMainEvent extends Event<Integer> {
    public RefreshMainEvent(Integer data) {
        super(data);
    }
}
