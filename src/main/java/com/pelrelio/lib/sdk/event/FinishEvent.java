/*
 * An event subclass that only passes its refresh flag to Event.
 */
package com.pelrelio.lib.sdk.event;

public class FinishEvent  extends Event{
    public FinishEvent(boolean refresh) {
        super(refresh);
    }
}
