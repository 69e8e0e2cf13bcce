/*
 * Has a single constant, which FieldUnits.getMillis returns for every caller.
 */
package com.ads;

/**
 * The unit a field counts in.
 */
public enum DurationFieldKind {
    MILLIS
}
