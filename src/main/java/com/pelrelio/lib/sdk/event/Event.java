package com.pelrelio.lib.sdk.event;

/**
 * EventBus event carrying one payload.
 */
public class Event<T> {
    /**
     * Set once in the constructor with no setter, though the payload object itself may change.
     */
    private T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
