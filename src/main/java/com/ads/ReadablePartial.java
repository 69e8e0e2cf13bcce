package com.ads;

/**
 * A partial date-time: some fields without a time zone, whose values travel as an int array.
 */
public interface ReadablePartial {
}
