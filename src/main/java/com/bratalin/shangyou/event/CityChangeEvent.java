/*
 * Event whose String payload, passed as city, goes unchanged to the base class.
 */
package com.bratalin.shangyou.event;

import com.pelrelio.lib.sdk.event.Event;

public class CityChangeEvent extends Event<String> {
    public CityChangeEvent(String city) {
        super(city);
    }
}
