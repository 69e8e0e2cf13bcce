/*
 * Bounds are inclusive: for a MILLIS field, value 13 with bounds 1 and 12 throws with the message
 * Value 13 for MILLIS must be in the range [1,12].
 */
package com.ads;

/**
 * Checks on field values.
 */
public final class FieldUtils {

    private FieldUtils() {
    }

    /**
     * Throws IllegalArgumentException unless {@code lower <= value <= upper}.
     */
    public static void verifyValueBounds(DurationField field, int value, int lower, int upper) {
        if (value < lower || value > upper) {
            throw new IllegalArgumentException("Value " + value + " for " + field.getType()
                    + " must be in the range [" + lower + "," + upper + "]");
        }
    }
}
