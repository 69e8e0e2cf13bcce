/*
 * Builds a lexicographic comparison by chaining compare calls and reading result at the end.
 */
package com.ads;

/**
 * Compares pairs of values in turn; the first pair that differs decides. Null sorts first, and
 * the values must otherwise be Comparable to each other.
 */
public final class CompareChain {

    private int result;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompareChain compare(Object left, Object right) {
        // Once a pair has differed, later pairs are skipped, and the same reference or two nulls
        // count as equal; for example, compare(1, 1).compare(2, 5) ends negative.
        if (result != 0 || left == right) {
            return this;
        }
        if (left == null) {
            result = -1;
        } else if (right == null) {
            result = 1;
        } else {
            result = ((Comparable) left).compareTo(right);
        }
        return this;
    }

    public int result() {
        return result;
    }
}
