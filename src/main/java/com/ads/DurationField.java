/*
 * An abstract, stateless contract: subclasses supply every method, and FieldUtils names a field
 * through getType in its range errors. Values are whole-unit counts held in an int, while
 * instants, durations and differences in milliseconds are longs.
 */
package com.ads;

import java.io.Serializable;

/**
 * A field of a chronology, counted in whole units: its value in a duration, and arithmetic on
 * millisecond instants and durations.
 */
public abstract class DurationField implements Serializable {
    /**
     * Pins the class's serialization version so that it does not change with its members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The unit named in the message of FieldUtils.verifyValueBounds when a value is out of range.
     */
    public abstract DurationFieldKind getType();

    public abstract int getMinimumValue();

    /**
     * The largest value one step may add: the size of a unit in milliseconds.
     */
    public abstract int getUnitSize();

    /**
     * The number of whole units in {@code duration}, with its sign.
     */
    public abstract int getAbsoluteValue(long duration);

    public abstract long getAmountAsLong(long duration);

    /**
     * {@code duration} plus {@code value} units.
     */
    public abstract long addDuration(long duration, int value);

    /**
     * {@code duration} plus {@code value} units, failing on overflow.
     */
    public abstract long addChecked(long duration, int value);

    /**
     * Adds {@code valueToAdd} to {@code values[fieldIndex]}, the values of {@code instant}, and
     * returns them.
     */
    public abstract int[] addValues(ReadablePartial instant, int fieldIndex, int[] values, int valueToAdd);

    public abstract int getDifference(long minuendInstant, long subtrahendInstant);

    public abstract long getDifferenceAsLong(long minuendInstant, long subtrahendInstant);

    /**
     * The milliseconds of {@code duration} units counted from {@code instant}.
     */
    public abstract long getDurationMillis(long duration, long instant);

    /**
     * The milliseconds of {@code value} units counted from {@code instant}.
     */
    public abstract long getMillisFromValue(long instant, int value);

    /**
     * The milliseconds of {@code duration} units.
     */
    public abstract long getMillisOf(long duration);

    /**
     * The milliseconds of {@code duration} past its last whole unit.
     */
    public abstract long getUnitRemainder(long duration);
}
