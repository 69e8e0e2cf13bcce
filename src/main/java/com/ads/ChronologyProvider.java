/*
 * Singleton that gives out the millisecond duration field. MillisField treats a duration as its
 * own count of units, so conversions return their input, int results use exact narrowing and
 * checked addition uses exact addition.
 */
package com.ads;

/**
 * The chronology in use, which counts time in milliseconds.
 */
public final class ChronologyProvider {

    /**
     * Built once, eagerly; getChronology always returns this same instance.
     */
    private static final ChronologyProvider INSTANCE = new ChronologyProvider();

    /**
     * One field object shared by every caller of getMillisField.
     */
    private final DurationField millisField = new MillisField();

    private ChronologyProvider() {
    }

    public static ChronologyProvider getChronology() {
        return INSTANCE;
    }

    public DurationField getMillisField() {
        return millisField;
    }

    public DurationFieldKind getFieldKind() {
        return DurationFieldKind.MILLIS;
    }

    /**
     * Milliseconds: a unit is one millisecond, so values are the durations themselves.
     */
    private static final class MillisField extends DurationField {
        private static final long serialVersionUID = 1L;

        @Override
        public DurationFieldKind getType() {
            return DurationFieldKind.MILLIS;
        }

        @Override
        public int getMinimumValue() {
            return Integer.MIN_VALUE;
        }

        @Override
        public int getUnitSize() {
            return 1;
        }

        @Override
        public int getAbsoluteValue(long duration) {
            // Math.toIntExact throws ArithmeticException outside the int range, for example for
            // 3,000,000,000 ms.
            return Math.toIntExact(duration);
        }

        @Override
        public long getAmountAsLong(long duration) {
            return duration;
        }

        @Override
        public long addDuration(long duration, int value) {
            // Plain long addition with no overflow check; addChecked is the form that throws
            // ArithmeticException instead.
            return duration + value;
        }

        @Override
        public long addChecked(long duration, int value) {
            return Math.addExact(duration, value);
        }

        @Override
        public int[] addValues(ReadablePartial instant, int fieldIndex, int[] values, int valueToAdd) {
            // Updates the given array in place and returns that same array; instant is not read.
            values[fieldIndex] = Math.addExact(values[fieldIndex], valueToAdd);
            return values;
        }

        @Override
        public int getDifference(long minuendInstant, long subtrahendInstant) {
            // Exact narrowing, so a difference of 3,000,000,000 ms throws here, while
            // getDifferenceAsLong returns it.
            return Math.toIntExact(minuendInstant - subtrahendInstant);
        }

        @Override
        public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
            return minuendInstant - subtrahendInstant;
        }

        @Override
        public long getDurationMillis(long duration, long instant) {
            return duration;
        }

        @Override
        public long getMillisFromValue(long instant, int value) {
            // The value is already a millisecond count, so instant plays no part.
            return value;
        }

        @Override
        public long getMillisOf(long duration) {
            return duration;
        }

        @Override
        public long getUnitRemainder(long duration) {
            // Whole 1 ms units always divide a duration exactly, so nothing is left over.
            return 0;
        }
    }
}
