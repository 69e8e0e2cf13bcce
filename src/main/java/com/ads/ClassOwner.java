/*
 * Adds to CallableRef the Java class its declarations come from.
 */
package com.ads;

/**
 * A declaration container backed by a class.
 */
public interface ClassOwner extends CallableRef {
    Class<?> getOwnerClass();
}
