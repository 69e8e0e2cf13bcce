/*
 * Holds three values as an ordered group, comparable element by element. Instances come from of,
 * which builds a TripleValue. equals, hashCode, toString and compareTo all work through the three
 * abstract getters.
 */
package com.ads;

import java.io.Serializable;
import java.util.Objects;

public abstract class Triple<L, M, R> implements Comparable<Triple<L, M, R>>, Serializable {
    private static final long serialVersionUID = 1L;

    public static <L, M, R> Triple<L, M, R> of(L left, M middle, R right) {
        return new TripleValue<L, M, R>(left, middle, right);
    }

    public abstract L getFirst();

    public abstract M getSecond();

    public abstract R getThird();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Accepts any Triple subclass, and Objects.equals lets null elements match null.
        if (obj instanceof Triple<?, ?, ?>) {
            Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
            return Objects.equals(getFirst(), other.getFirst()) &&
                    Objects.equals(getSecond(), other.getSecond()) &&
                    Objects.equals(getThird(), other.getThird());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR of element hashes, with null counting as 0. (x,y,z) and (y,x,z) hash alike, and
        // (a,a,c) hashes as c alone because a^a is 0.
        return ((getFirst() == null) ? 0 : getFirst().hashCode()) ^
                ((getSecond() == null) ? 0 : getSecond().hashCode()) ^
                ((getThird() == null) ? 0 : getThird().hashCode());
    }

    @Override
    public String toString() {
        return "(" + getFirst() + "," + getSecond() + "," + getThird() + ")";
    }

    /**
     * The elements fill the format's arguments in order, so "%s-%s-%s" on (1,2,3) gives "1-2-3".
     */
    public String format(String format) {
        return String.format(format, getFirst(), getSecond(), getThird());
    }

    @Override
    public int compareTo(Triple<L, M, R> other) {
        // Compares first, then second, then third, in that order.
        return new CompareChain()
                .compare(getFirst(), other.getFirst())
                .compare(getSecond(), other.getSecond())
                .compare(getThird(), other.getThird())
                .result();
    }
}
