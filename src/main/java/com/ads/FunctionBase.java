package com.ads;

/**
 * Marks the function interfaces.
 */
public interface FunctionBase {
}
