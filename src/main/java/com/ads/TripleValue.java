/*
 * An immutable Triple: the constructor sets the three values once and the getters return them,
 * though the objects they point to can still change.
 */
package com.ads;

/**
 * A Triple holding three fixed values.
 */
public final class TripleValue<L, M, R> extends Triple<L, M, R> {
    private static final long serialVersionUID = 1L;

    private final L first;
    private final M second;
    private final R third;

    public TripleValue(L first, M second, R third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public L getFirst() {
        return first;
    }

    @Override
    public M getSecond() {
        return second;
    }

    @Override
    public R getThird() {
        return third;
    }
}
