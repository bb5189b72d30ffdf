/*
 * Event carrying an Integer payload, handed unchanged to the Event base class.
 */
package com.bratalin.shangyou.event;

import com.pelrelio.lib.sdk.event.Event;

public class ChangeMainTabEvent extends Event<Integer> {
    public ChangeMainTabEvent(Integer data) {
        super(data);
    }
}
