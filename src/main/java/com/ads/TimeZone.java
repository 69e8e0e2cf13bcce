/*
 * Base for time zones that answer offset, name and transition questions about an instant in epoch
 * milliseconds; subclasses supply every answer, and this class only keeps the id.
 */
package com.ads;

import java.io.Serializable;

/**
 * A time zone by id: its offsets from UTC, names and transitions at millisecond instants.
 */
public abstract class TimeZone implements Serializable {
    /**
     * Pinned so serialized zones stay readable; changing it makes earlier serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String id;

    protected TimeZone(String id) {
        // The id is fixed at construction, and getID is final, so no subclass can report a
        // different one.
        this.id = id;
    }

    public final String getID() {
        return id;
    }

    /**
     * The offset in milliseconds to add to UTC at {@code instant}.
     */
    public abstract int getOffset(long instant);

    /**
     * The offset without daylight saving at {@code instant}.
     */
    public abstract int getStandardOffset(long instant);

    /**
     * The zone's name for the period holding {@code instant}, e.g. "CEST".
     */
    public abstract String getNameAt(long instant);

    /**
     * The first transition after {@code instant}, or {@code instant} itself if there is none.
     */
    public abstract long nextTransition(long instant);

    /**
     * The last transition before {@code instant}, or {@code instant} itself if there is none.
     */
    public abstract long previousTransition(long instant);

    public abstract boolean isFixed();
}
