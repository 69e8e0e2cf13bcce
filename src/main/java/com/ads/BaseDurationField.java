/*
 * Abstract duration field that reports its own kind but hands checked addition to the wrapped
 * delegate field. Subclasses build the rest on top.
 */
package com.ads;

/**
 * A field built on another field, its delegate, under its own kind.
 */
public abstract class BaseDurationField extends DurationField {
    private static final long serialVersionUID = 1L;

    private final DurationField delegate;
    private final DurationFieldKind kind;

    protected BaseDurationField(DurationField delegate, DurationFieldKind kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    public final DurationField getDelegate() {
        return delegate;
    }

    @Override
    public DurationFieldKind getType() {
        return kind;
    }

    @Override
    public long addChecked(long duration, int value) {
        // Overflow checks and results come entirely from the delegate.
        return delegate.addChecked(duration, value);
    }
}
