/*
 * Always returns DurationFieldKind.MILLIS, the enum's only constant.
 */
package com.ads;

/**
 * The units of the chronology's fields.
 */
public final class FieldUnits {

    private FieldUnits() {
    }

    public static DurationFieldKind getMillis() {
        return DurationFieldKind.MILLIS;
    }
}
