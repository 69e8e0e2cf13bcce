/*
 * A single-method interface, so Java lambdas and method references can implement it.
 */
package com.ads;

/**
 * An action with no arguments and no result.
 */
public interface Action {
    void call();
}
