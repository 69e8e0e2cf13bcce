package com.ads;

/**
 * A field built on another field, its delegate, under its own kind.
 */
public abstract class BaseDurationField extends DurationFieldType {
    private static final long serialVersionUID = 1L;

    private final DurationFieldType delegate;
    private final DurationFieldKind kind;

    protected BaseDurationField(DurationFieldType delegate, DurationFieldKind kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    public final DurationFieldType getDelegate() {
        return delegate;
    }

    @Override
    public DurationFieldKind getType() {
        return kind;
    }

    @Override
    public long addChecked(long duration, int value) {
        return delegate.addChecked(duration, value);
    }
}
