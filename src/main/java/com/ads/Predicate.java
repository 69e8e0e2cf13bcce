/*
 * Generic one-argument callback; R is left open, so tests and mappers share one type.
 */
package com.ads;

/**
 * A function of one argument; as a test its result is a Boolean.
 */
public interface Predicate<T, R> {
    R call(T t);
}
