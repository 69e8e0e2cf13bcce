/*
 * A function with no arguments that returns an R when called.
 */
package com.ads;

/**
 * A function with no arguments.
 */
public interface Func0<R> {
    R call();
}
