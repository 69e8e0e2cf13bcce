/*
 * Wraps a delegate duration field as a serializable singleton, forwarding most operations to
 * getDelegate() unchanged. Two methods reshape values: getAbsoluteValue turns negative delegate
 * results positive, and addChecked bounds its amount and then matches its sign to the delegate's
 * reading of the duration. The delegate is built from the chronology's millis field at
 * construction, while getType asks the chronology again on each call.
 */
package com.ads;

/**
 * Singleton field that delegates to another field, reporting absolute values
 * with a minimum of zero.
 */
public class DelegatingDurationField extends BaseDurationField {

    private static final long serialVersionUID = 7037524068969447317L;
    /**
     * The singleton instance.
     */
    public static final DurationField INSTANCE = new DelegatingDurationField();


    /**
     * Restricted constructor.
     */
    private DelegatingDurationField() {
        // Runs once, when INSTANCE is initialised during class loading, so the chronology's millis
        // field must be available by then.
        super(ChronologyProvider.getChronology().getMillisField(), FieldUnits.getMillis());
    }

    /**
     * Ensure the singleton is used when deserializing.
     */
    private Object readResolve() {
        // Replaces any deserialised copy with INSTANCE, so identity comparisons against the
        // singleton keep holding.
        return INSTANCE;
    }


    @Override
    public int getMinimumValue() {
        return 0;
    }

    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        return getDelegate().getDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public int getAbsoluteValue(long duration) {
        int d = getDelegate().getAbsoluteValue(duration);
        // Negates negative results: a delegate value of -7 becomes 7, and 7 stays 7.
        return d >= 0 ? d : -d;
    }

    @Override
    public long addDuration(long duration, int value) {
        return getDelegate().addDuration(duration, value);
    }

    @Override
    public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
        return getDelegate().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    @Override
    public long getAmountAsLong(long amount) {
        return getDelegate().getAmountAsLong(amount);
    }

    @Override
    public long addChecked(long duration, int value) {
        // Rejects amounts outside 0 to getUnitSize() inclusive before any sign is applied.
        FieldUtils.verifyValueBounds(this, value, 0, getUnitSize());
        // Gives the amount the sign of the delegate's value: with a delegate value of -3 and value
        // 5, super receives -5.
        value = getDelegate().getAbsoluteValue(duration) < 0 ? -value : value;
        return super.addChecked(duration, value);
    }

    @Override
    public int[] addValues(ReadablePartial instant, int fieldIndex, int[] values, int valueToAdd) {
        return getDelegate().addValues(instant,fieldIndex,values,valueToAdd);
    }

    @Override
    public long getDurationMillis(long duration, long instant) {
        return getDelegate().getDurationMillis(duration, instant);
    }

    @Override
    public long getMillisFromValue(long duration, int value) {
        return getDelegate().getMillisFromValue(duration, value);
    }

    @Override
    public DurationFieldKind getType() {
        // Read from the chronology on each call rather than from the delegate held since
        // construction.
        return ChronologyProvider.getChronology().getFieldKind();
    }

    @Override
    public long getMillisOf(long duration) {
        return getDelegate().getMillisOf(duration);
    }

    @Override
    public int getUnitSize() {
        return getDelegate().getUnitSize();
    }

    @Override
    public long getUnitRemainder(long duration) {
        return getDelegate().getUnitRemainder(duration);
    }
}
