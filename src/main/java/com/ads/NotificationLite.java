/*
 * Swaps null for a private sentinel on the way into a queue and back to null on the way out, so
 * next and getValue must be used in pairs.
 */
package com.ads;

/**
 * Stores a value in a queue that takes no null: null goes in as a marker.
 */
public final class NotificationLite {

    private static final Object NULL = new Object();

    private NotificationLite() {
    }

    public static Object next(Object value) {
        return value == null ? NULL : value;
    }

    public static Object getValue(Object stored) {
        return stored == NULL ? null : stored;
    }
}
