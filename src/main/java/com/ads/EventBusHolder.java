/*
 * Both getters return EventBus.getDefault(), so every caller posts to and registers on the same
 * process-wide bus.
 */
package com.ads;

import org.greenrobot.eventbus.EventBus;

/** The app's one event bus, under both names its callers use. */
public final class EventBusHolder {
    private EventBusHolder() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return getInstance();
    }
}
