package com.ads;

/**
 * A producer of values: it sends a subscriber up to the number of values requested.
 */
public interface Subscription {
    /**
     * Asks for {@code n} more values; Long.MAX_VALUE asks for all of them.
     */
    void request(long n);
}
