/*
 * Adds to a shared request count without locking, and stops at Long.MAX_VALUE instead of wrapping
 * around.
 */
package com.ads;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Request counting where Long.MAX_VALUE stands for an unbounded request.
 */
public final class BackpressureHelper {

    private BackpressureHelper() {
    }

    /**
     * Adds {@code n} to {@code requested}, capped at Long.MAX_VALUE; returns the count before.
     */
    public static long getAndAddRequest(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            long next = current + n;
            // With inputs that are not negative, a negative sum means the count passed
            // Long.MAX_VALUE. For example, Long.MAX_VALUE plus 1 is kept at Long.MAX_VALUE.
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
            // Fails when another thread changed the count after the read; the loop then reads it
            // again and retries.
            if (requested.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}
