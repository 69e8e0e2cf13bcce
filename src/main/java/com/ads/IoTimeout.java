/*
 * okio's Timeout, with a helper that merges two timeout lengths given in nanoseconds.
 */
package com.ads;

import okio.Timeout;

/**
 * okio's timeout and deadline, plus the rule that combines two timeouts.
 */
public class IoTimeout extends Timeout {

    /**
     * The smaller of two timeouts, where 0 means none.
     */
    protected static long minTimeout(long aNanos, long bNanos) {
        // Without these checks, zero would win Math.min and drop a real limit: 0 and 5s give 5s,
        // while 2s and 5s give 2s.
        if (aNanos == 0L) {
            return bNanos;
        }
        if (bNanos == 0L) {
            return aNanos;
        }
        return Math.min(aNanos, bNanos);
    }
}
