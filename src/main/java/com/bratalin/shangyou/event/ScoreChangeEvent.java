/*
 * Event with a Float payload; the float score is autoboxed when passed to the base class.
 */
package com.bratalin.shangyou.event;

import com.pelrelio.lib.sdk.event.Event;

public class ScoreChangeEvent extends Event<Float> {

    public ScoreChangeEvent(float score) {
        super(score);
    }
}
